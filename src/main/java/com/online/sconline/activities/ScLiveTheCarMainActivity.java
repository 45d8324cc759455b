/*
 * Screen that hosts four tab pages, one at a time, in one container: car main with navigation,
 * street spot, track and command. setTab wires the four tab views to one click listener and gives
 * TopImagViewManager their titles and images. Each click creates that tab's fragment on first use,
 * keeps it in a field and switches it in through SwitchFragment. It also updates the title and
 * selection. The date selector is made visible only by the track tab; a picked date is pushed to
 * the track fragment through ITrackCallBack. An ExitAPPEvent from the Otto bus finishes the
 * activity.
 */
package com.online.sconline.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.online.sconline.R;
import com.online.sconline.appinterface.IStarNavi;
import com.online.sconline.appinterface.ITrackCallBack;
import com.online.sconline.common.ConvertTime;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.fragment.CommandFragment;
import com.online.sconline.fragment.StreetSpotFragment;
import com.online.sconline.fragment.TheCarMainFragment;
import com.online.sconline.fragment.TrackFragment;
import com.online.sconline.fragment.utils.SwitchFragment;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.myview.TopImagViewManager;
import com.online.sconline.myview.TopImageView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ScLiveTheCarMainActivity extends BaseActivity implements ITrackCallBack.ICallBack {



    @InjectView(R.id.imgv_activity_the_car_main_back)
    ImageView mImgvBack;
    @InjectView(R.id.txtv_activity_the_car_main_title)
    TextView mTxtvTitle;
    @InjectView(R.id.btn_activity_the_car_maindate_picker_select)
    TextView mDateSelector;
    @InjectView(R.id.btn_activity_the_car_main_goto_here)
    TopImageView mBtnGotoHere;
    @InjectView(R.id.btn_activity_the_car_main_street_spot)
    TopImageView mBtnStreetSpot;
    @InjectView(R.id.btn_activity_the_car_main_car_track)
    TopImageView mBtnCarTrack;
    @InjectView(R.id.btn_activity_the_car_main_command)
    TopImageView mBtnCommand;


    private Context mContext;
    /**
     * Tab titles from a string array resource, indexed in the same order as mListTab; index 0 is
     * never used for the title.
     */
    private String[] mAraStrTextValues;
    private List<TopImageView> mListTab;
    /**
     * Normal tab images, one per tab in mListTab order; mArrayBackGroundClick holds the matching
     * selected images at the same indexes.
     */
    private int[] mArrayBackGround = {R.mipmap.zhuiz_up, R.mipmap.zhuiz_jj, R.mipmap.zhuiz_gj, R.mipmap.zhuiz_zhil};
    private int[] mArrayBackGroundClick = {R.mipmap.zhuiz_up_lick, R.mipmap.zhuiz_jj_lick, R.mipmap.zhuiz_gj_lick, R.mipmap.zhuiz_zhil_lick};

    private TopImagViewManager mTabManager;
    private Fragment mFragmentTheCarMain;
    private Fragment mFragmentStreetSpot;
    private Fragment mFragmentTrack;
    private Fragment mFragmentCommand;

    /**
     * Set only when the track fragment is first created; the date picker and setTimeData call
     * through it.
     */
    private ITrackCallBack.ICallBack mTraceCallback;
    private IStarNavi mIStartNavi;

    /**
     * Date fields are overwritten with today by getNowTime before each picker is shown. The month
     * is zero-based, as in Time.month and DatePicker.
     */
    private int mYear;
    private int mMonth;
    private int mDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }


    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    private void initView() {
        mContext = this;
        ViewUtils.inject(this);
        setTab();
        mImgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the car main fragment at startup, so mFragmentTheCarMain is non-null before any
        // tab click checks isVisible on it.
        setTheCarMainFragment();

    }

    private void setTab() {
        mBtnGotoHere.setOnClickListener(onClickListener);
        mBtnStreetSpot.setOnClickListener(onClickListener);
        mBtnCarTrack.setOnClickListener(onClickListener);
        mBtnCommand.setOnClickListener(onClickListener);

        mListTab = new ArrayList<>();
        mListTab.add(mBtnGotoHere);
        mListTab.add(mBtnStreetSpot);
        mListTab.add(mBtnCarTrack);
        mListTab.add(mBtnCommand);

        mAraStrTextValues = getResources().getStringArray(R.array.activity_the_car_main_tab_title_array);

        mTabManager = new TopImagViewManager(mContext, mListTab);
        mTabManager.initData(mAraStrTextValues, mArrayBackGround, mArrayBackGroundClick);

        // Index 0 highlights the first tab without changing the title text.
        setSeleted(0);

    }

    @OnClick(R.id.btn_activity_the_car_maindate_picker_select)
    public void selectDate(View view) {
        getNowTime();
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                setDateDateSeletButtonText(mYear, mMonth, mDay);
                // Needs mTraceCallback, which is set when the track tab is chosen; that same click
                // is what makes this selector visible.
                mTraceCallback.setTimeData(mYear, mMonth, mDay);
                mTraceCallback.startPaintTrace();
            }
        }, mYear, mMonth, mDay);
        mDatePickerDialog.show();
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_activity_the_car_main_goto_here:
                    // A second tap on this tab while its fragment is showing opens the navigation
                    // choice dialog instead of switching.
                    if (mFragmentTheCarMain.isVisible()) {//已经显示时弹出导航方式选择
                        showDialog();
                    } else {
                        // -1 restores the default title and clears the tab highlight rather than
                        // highlighting tab 0.
                        setSeleted(-1);
                        setTheCarMainFragment();
                        mDateSelector.setVisibility(View.GONE);
                    }

                    break;
                case R.id.btn_activity_the_car_main_street_spot:
                    setSeleted(1);
                    setStreetSpotMainFragment();
                    mDateSelector.setVisibility(View.GONE);
                    break;
                case R.id.btn_activity_the_car_main_car_track:
                    setSeleted(2);
                    setTrackFragment();
                    setDateSelectDefaultText();
                    mDateSelector.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_activity_the_car_main_command:
                    setSeleted(3);
                    setCommondFragment();
                    mDateSelector.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * 获取当前的时间
     */
    private void getNowTime() {
        Time nowTime = ConvertTime.getNowTime();
        mYear = nowTime.year;
        mMonth = nowTime.month;
        mDay = nowTime.monthDay;
    }

    private void setDateDateSeletButtonText(int year, int monthOfYear, int dayOfMonth) {
        // Adds 1 to the zero-based month for display, so monthOfYear 0 is shown as month 1,
        // followed by the localized year, month and day suffixes.
        mDateSelector.setText(year + getString(R.string.string_year) + (monthOfYear + 1) + getString(R.string.string_month) + dayOfMonth + getString(R.string.string_day));
    }

    /**
     * Labels the selector with today's date each time the track tab is chosen, even if an earlier
     * date had been picked.
     */
    private void setDateSelectDefaultText() {
        getNowTime();
        setDateDateSeletButtonText(mYear, mMonth, mDay);
    }

    @Override
    protected void injectObjects() {
        super.injectObjects();
        // Builds the Dagger component from the base class's activity module and application
        // component, then injects this activity's dependencies.
        DaggerScLiveMainActivityComponent.builder().activityModule(activityModule())
                .applicationComponent(applicationComponent()).build().inject(this);
    }

    private void setTheCarMainFragment() {
        if (null == mFragmentTheCarMain) {
            mFragmentTheCarMain = new TheCarMainFragment();
            // The cast requires TheCarMainFragment to implement IStarNavi, or it throws
            // ClassCastException; showDialog calls navigation through this reference.
            mIStartNavi = (IStarNavi) mFragmentTheCarMain;
        }
        if (!mFragmentTheCarMain.isVisible()) {
            SwitchFragment.switchFragment(this, R.id.flayout_the_car_main_activity_container, mFragmentTheCarMain);
        }
    }

    private void setStreetSpotMainFragment() {
        if (null == mFragmentStreetSpot) {
            mFragmentStreetSpot = new StreetSpotFragment();
        }
        if (!mFragmentStreetSpot.isVisible()) {
            SwitchFragment.switchFragment(this, R.id.flayout_the_car_main_activity_container, mFragmentStreetSpot);
        }

    }

    private void setTrackFragment() {
        if (null == mFragmentTrack) {
            mFragmentTrack = new TrackFragment();
            // TrackFragment must implement ITrackCallBack.ICallBack for this cast to succeed.
            mTraceCallback = (ITrackCallBack.ICallBack) mFragmentTrack;
        }
        // Unlike the other tabs, this also checks isAdded, so an already attached track fragment
        // is not switched in again.
        if (!mFragmentTrack.isVisible() && !mFragmentTrack.isAdded()) {
            SwitchFragment.switchFragment(this, R.id.flayout_the_car_main_activity_container, mFragmentTrack);
        }

    }

    private void setCommondFragment() {
        if (null == mFragmentCommand) {
            mFragmentCommand = new CommandFragment();
        }
        if (!mFragmentCommand.isVisible()) {
            SwitchFragment.switchFragment(this, R.id.flayout_the_car_main_activity_container, mFragmentCommand);
        }

    }

    /**
     * i > 0 sets the title from the array and highlights that tab. i < 0 shows the default title
     * with no tab highlighted. i == 0 highlights the first tab but keeps the current title. For
     * example, setSeleted(2) shows mAraStrTextValues[2] and highlights mBtnCarTrack.
     */
    private void setSeleted(int i) {
        if (i > 0) {
            mTxtvTitle.setText(mAraStrTextValues[i]);
            mTabManager.setSelected(mListTab.get(i));
        } else if (i < 0) {
            mTxtvTitle.setText(getString(R.string.activiyt_the_car_main_title));
            mTabManager.setSelected(null);
        } else {
            mTabManager.setSelected(mListTab.get(i));
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        View view = View.inflate(ScLiveTheCarMainActivity.this, R.layout.dialog_baidu_ditu_selected, null);
        final Button mPositiveButton = (Button) view.findViewById(R.id.btn_client);
        final Button mNegativeButton = (Button) view.findViewById(R.id.btn_web);

        // The dialog is shown before its window content is replaced, because showing an
        // AlertDialog installs its default content, which would otherwise overwrite the custom
        // view.
        final AlertDialog mDialog = new AlertDialog.Builder(ScLiveTheCarMainActivity.this).create();
        mDialog.show();
        View.OnClickListener mDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The client button starts client navigation; any other button in the layout
                // starts web navigation. Either way the dialog closes.
                if (view.getId() == R.id.btn_client) {

                    mIStartNavi.startNaviClient();
                } else {
                    mIStartNavi.StartNaviWeb();
                }
                mDialog.cancel();

            }
        };

        mPositiveButton.setOnClickListener(mDialogListener);
        mNegativeButton.setOnClickListener(mDialogListener);
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Half-strength dimming of the screen behind the dialog.
        attributes.dimAmount = 0.5f;
        mWindow.setAttributes(attributes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_live_the_car_main;
    }

    @Override
    public void setTimeData(int year, int month, int day) {
        getNowTime();
        mTraceCallback.setTimeData(mYear, mMonth, mDay);//设置数据
    }

    @Override
    public void startPaintTrace() {

    }


    /**
     * These lifecycle overrides only add a log line after the base behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("----------> onStart---->");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i("----------> onResume---->");

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("----------> onPause---->");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("----------> onStop---->");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("----------> onDestroy---->");

    }

    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent event) {
        finish();
    }

}
