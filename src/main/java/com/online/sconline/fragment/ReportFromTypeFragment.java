/*
 * Shows six report-type tiles, and tapping one opens ScLiveReportFromActivity with an int key
 * chosen by the tile's view id. Dagger fills dataStore and operationAPI through injectObjects.
 * onViewCreated records the host activity and runs view injection over the inflated layout.
 * onStart then wires the shared click listener and hands the tiles, string-array titles and image
 * arrays to a TopImagViewManager. The tile fields must be bound before onStart, because setTab
 * dereferences all six of them.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveReportFromActivity;
import com.online.sconline.common.Constants;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.myview.TopImagViewManager;
import com.online.sconline.myview.TopImageView;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A simple fragment subclass.
 * Use the {@link ReportFromTypeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReportFromTypeFragment extends BaseFragment implements View.OnKeyListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Filled by the Dagger component in injectObjects, together with operationAPI.
     */
    @Inject
    DataStore dataStore;
    @Inject
    OperationAPI operationAPI;

    /**
     * Each tile is bound by its layout id; the same ids drive the switch in onClickListener.
     */
    @InjectView(R.id.layout_report_from_mileage)
    TopImageView mBtnMileag;
    @InjectView(R.id.layout_report_from_location)
    TopImageView mBtnLocation;
    @InjectView(R.id.layout_report_from_oil)
    TopImageView mBtnOil;
    @InjectView(R.id.layout_report_from_warm)
    TopImageView mBtnWarm;
    @InjectView(R.id.layout_report_from_stop)
    TopImageView mBtnStop;
    @InjectView(R.id.layout_report_from_fence)
    TopImageView mBtnFence;

    /**
     * Host activity, set in initView; the click listener uses it to start the report screen.
     */
    private Context mContext;

    private String[] mAraStrTextValues;
    /**
     * The six tiles passed to TopImagViewManager, added in the same order as the six entries of
     * each image array.
     */
    private List<TopImageView> mListTab;
    private TopImagViewManager mTabManager;

    /* 填充默认图片的数组 */
    private int[] mArrayBackGround = new int[] { R.mipmap.bb_lic,R.mipmap.bb_adress,R.mipmap.bb_youl,
            R.mipmap.bb_baoj,R.mipmap.bb_stop,R.mipmap.bb_fence };
    /* 填充选中图片的数组 */
    private int[] mArrayBackGroundClick = new int[] { R.mipmap.bb_lic,R.mipmap.bb_adress,R.mipmap.bb_youl,
            R.mipmap.bb_baoj,R.mipmap.bb_stop,R.mipmap.bb_fence };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment ReportFromTypeFragment.
     */
    public static ReportFromTypeFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments Bundle, which Android keeps when it re-creates
        // the fragment, so onCreate can read them back.
        ReportFromTypeFragment fragment = new ReportFromTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectObjects() {
        // Builds a new component on each call from the activity module and the application
        // component, then injects this fragment's @Inject fields.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_from_type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has handled the new view and before onStart, which needs the
        // tile fields and mContext.
        initView(view);
    }

    public ReportFromTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created with the plain constructor, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen re-reads the titles, re-registers the
        // listener and builds a new tile list and manager.
        setTab();
    }

    private void initView(View view){
        mContext = getActivity();

        // xUtils view injection over the inflated view.
        ViewUtils.inject(this, view);

    }

    /**
     * 设置TAB标签
     */
    private void setTab(){
        // The titles come from a string array resource and go to initData along with the default
        // and clicked image arrays.
        mAraStrTextValues = getResources().getStringArray(R.array.report_from_type_fragment_tab_title_array);

        // All six tiles share one listener, which tells them apart by view id.
        mBtnMileag.setOnClickListener(onClickListener);
        mBtnLocation.setOnClickListener(onClickListener);
        mBtnOil.setOnClickListener(onClickListener);
        mBtnWarm.setOnClickListener(onClickListener);
        mBtnStop.setOnClickListener(onClickListener);
        mBtnFence.setOnClickListener(onClickListener);

        mListTab = new ArrayList<TopImageView>();

        mListTab.add(mBtnMileag);
        mListTab.add(mBtnLocation);
        mListTab.add(mBtnOil);
        mListTab.add(mBtnWarm);
        mListTab.add(mBtnStop);
        mListTab.add(mBtnFence);

        // A new manager replaces any earlier one each time setTab runs.
        mTabManager = new TopImagViewManager(mContext,mListTab);

        mTabManager.mDefaultTextSize = 20;
        mTabManager.initData(mAraStrTextValues, mArrayBackGround, mArrayBackGroundClick);


        mTabManager.setSelected(null);

    }

    /**
     * Maps the clicked tile's id to a report constant and starts ScLiveReportFromActivity with it;
     * for example, tapping the stop tile sends REPORT_FROM_PAKING under "report_from_key".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays -1 when the id matches none of the six cases, and the activity is still
            // started with that value.
            int keyValue = -1;
            switch (v.getId()){
                case R.id.layout_report_from_mileage:
                    keyValue = Constants.REPORT_FROM_MILEAGE;
                    break;
                case R.id.layout_report_from_location :
                    keyValue = Constants.REPORT_FROM_LOCATION;
                    break;
                case R.id.layout_report_from_oil:
                    keyValue = Constants.REPORT_FROM_OIL;
                    break;
                case R.id.layout_report_from_warm:
                    keyValue = Constants.REPORT_FROM_WARM;
                    break;
                case R.id.layout_report_from_stop:
                    keyValue = Constants.REPORT_FROM_PAKING;
                    break;
                case R.id.layout_report_from_fence:
                    keyValue = Constants.REPORT_FROM_FENCE_WARM;
                    break;
                default:
                    break;
            }
            // Explicit intent; because mContext is an activity, no new-task flag is needed to
            // start it.
            Intent intent = new Intent();
            intent.setClass(mContext,ScLiveReportFromActivity.class);
            Bundle bundle = new Bundle();
            // The receiving screen must read this exact key name.
            bundle.putInt("report_from_key", keyValue);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    };
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events are never consumed.
        if(event.getAction()== KeyEvent.ACTION_UP) {
            return false;
        }
        switch(keyCode) {
            // A back key-down is consumed by returning true; any other key falls through to false.
            case KeyEvent.KEYCODE_BACK:
                return true;

        }
        return false;
    }
}
