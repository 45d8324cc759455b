/*
 * Runs the single-device main screen with the same four-tab layout as the multi-device screen,
 * filling the pager with ImeiMainFragment, FenceImeiFragment, ReportFromImeiFragment and
 * SettingFragment. A tab click calls setCurrentItem, and the page listener then moves the
 * TopImagViewManager highlight, so tabs follow the pager. Touches on the pager are consumed, so
 * swiping never changes the page. The report fragment at index 2 receives
 * switchReportFromTypeFragment calls made on this activity. The activity keeps an asset group list
 * for IDeviceListData callers and finishes on an ExitAPPEvent.
 */
package com.online.sconline.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.adapters.ViewPagerFragmentAdapter;
import com.online.sconline.appinterface.IDeviceListData;
import com.online.sconline.appinterface.IReportFragmentSwitch;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.fragment.DevicesFragment;
import com.online.sconline.fragment.FenceImeiFragment;
import com.online.sconline.fragment.ImeiMainFragment;
import com.online.sconline.fragment.ReportFromImeiFragment;
import com.online.sconline.fragment.SettingFragment;
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.modules.DaggerScLiveMainImeiActivityComponent;
import com.online.sconline.myview.NoScrollViewPager;
import com.online.sconline.myview.TopImagViewManager;
import com.online.sconline.myview.TopImageView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 单设备主页面
 */
public class ScLiveMainImeiActivity extends BaseActivity implements DevicesFragment.OnFragmentInteractionListener, IDeviceListData, IReportFragmentSwitch {


    @InjectView(R.id.viewpager_main_activity)
    NoScrollViewPager mViewPager;
    @InjectView(R.id.button_main_activity_device)
    TopImageView mButtonDevice;
    @InjectView(R.id.button_main_activity_fence)
    TopImageView mButtonFence;
    @InjectView(R.id.btn_main_activity_report_forms)
    TopImageView mButtonReportForms;
    @InjectView(R.id.btn_main_activity_settings)
    TopImageView mButtonSettings;
    /**
     * Tabs in page order; onPageSelected indexes this list by page position, so tab i has to sit
     * at index i.
     */
    private List<TopImageView> mListTab;
    private TopImagViewManager mTabManager;
    private Context mContext;
    /**
     * Normal tab images, one per tab in mListTab order, paired by index with the pressed images
     * below; both go to initData.
     */
    private int[] mArrayBackGround = {R.mipmap.db_sb, R.mipmap.db_wl, R.mipmap.db_bb, R.mipmap.db_sz};
    private int[] mArrayBackGroundClick = {R.mipmap.db_sb_click, R.mipmap.db_wl_click, R.mipmap.db_bb_click, R.mipmap.db_sz_click};
    /**
     * Tab titles from a string array resource, loaded in initView before setTab needs them.
     */
    private String[] mAraStrTextValues;
    /**
     * Set from fragment index 2 in setListFragmentData; null before that runs.
     */
    private IReportFragmentSwitch mIReportFragmentSwitch;

    /**
     * Runs the base class injection first, then builds the Dagger component from this activity's
     * module and the application component and injects this activity's own fields.
     */
    @Override
    protected void injectObjects() {
        super.injectObjects();
        DaggerScLiveMainImeiActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_online_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("----------> onCreate---->");
        mContext = this;
        initView();
    }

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

    /**
     * Titles load before setTab uses them. setViewPager may run first because it attaches the page
     * listener only after moving to page 0.
     */
    private void initView() {
        ViewUtils.inject(this);
        mAraStrTextValues = getResources().getStringArray(R.array.devices_fragment_tab_title_array);

        setViewPager();
        setTab();
    }

    /**
     * 加载 viewpage 数据，填充四个模块对应的Fragment
     */
    private void setViewPager() {

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.setmFragmentList(setListFragmentData());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        //禁用ViewPager滑动功能
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true marks each touch on the pager as handled, so the pager's own drag
                // handling never runs and pages move only through setCurrentItem.
                return true;
            }
        });

        // Attached after setCurrentItem(0), so the initial page set cannot call onPageSelected
        // while mTabManager and mListTab are still null.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Since touches are consumed, this fires only for tab-driven moves, once with the
                // page chosen. position stays within 0 to 3, matching mListTab, and mTabManager is
                // set by setTab right after.
                mTabManager.setSelected(mListTab.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 网List集合 添加想要加载的Fragment集合，
     *
     * @return Fragment Front
     */
    private List<Fragment> setListFragmentData() {
        List<Fragment> mListFragment = new ArrayList<Fragment>();


        //设置页面数据，四个页面
        //1.设置 设备监控（业务核心页面）
        mListFragment.add(new ImeiMainFragment());

        //2.电子围栏（标差的地理围栏页面）
        mListFragment.add(new FenceImeiFragment());


        //3.综合统计
        mListFragment.add(new ReportFromImeiFragment());

        //4.用户设置
        mListFragment.add(new SettingFragment());

        // Index 2 is the ReportFromImeiFragment added above; the cast needs it to implement
        // IReportFragmentSwitch, and reordering the list means changing this index and the tab
        // mapping together.
        mIReportFragmentSwitch = (IReportFragmentSwitch)mListFragment.get(2);

        return mListFragment;
    }

    /**
     * 为 Tab 设置样式和点击事件
     */
    private void setTab() {
        mButtonDevice.setOnClickListener(onClickListener);
        mButtonFence.setOnClickListener(onClickListener);
        mButtonReportForms.setOnClickListener(onClickListener);
        mButtonSettings.setOnClickListener(onClickListener);


        mListTab = new ArrayList<TopImageView>();
        mListTab.add(mButtonDevice);
        mListTab.add(mButtonFence);
        mListTab.add(mButtonReportForms);
        mListTab.add(mButtonSettings);

        mTabManager = new TopImagViewManager(mContext, mListTab);
        mTabManager.initData(mAraStrTextValues, mArrayBackGround, mArrayBackGroundClick);
        // Starts with the first tab highlighted to match page 0.
        mTabManager.setSelected(mListTab.get(0));
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tab ids map to pages 0 to 3 in mListTab order; any other id falls back to page 0.
            switch (v.getId()) {
                case R.id.button_main_activity_device:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.button_main_activity_fence:
                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.btn_main_activity_report_forms:
                    mViewPager.setCurrentItem(2);
                    break;
                case R.id.btn_main_activity_settings:
                    mViewPager.setCurrentItem(3);
                    break;
                default:
                    mViewPager.setCurrentItem(0);
                    break;
            }
        }
    };

    @Override
    public void onFragmentInteraction() {
        LogUtils.i("----------> fragment Activity 事件回调---->");

    }

    @Override
    public void switchReportFromTypeFragment() {
        // Delegates to the report fragment stored during setListFragmentData.
        mIReportFragmentSwitch.switchReportFromTypeFragment();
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


    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent exitAPPEvent){
        // Closes this activity on an ExitAPPEvent; canReceiveEvents returns true here.
        finish();
    }

    /**
     * Stored as given: setGroupList keeps the caller's list reference, and getGroupList returns
     * null until it has been called.
     */
    private List<AssetGroupDataBean> mList;

    @Override
    public void setGroupList(List<AssetGroupDataBean> list) {
        mList = list;
    }

    @Override
    public List<AssetGroupDataBean> getGroupList() {
        return mList;
    }
}
