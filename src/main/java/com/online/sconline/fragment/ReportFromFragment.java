/*
 * Fragment that hosts one child in its container. It starts on a device list child, swaps to a new
 * type child when asked, and keeps the current child so that a rebuilt view shows it again.
 */
package com.online.sconline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.appinterface.IReportFragmentSwitch;
import com.online.sconline.fragment.utils.SwitchFragment;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;

/**
 * Report page: the device list first; once a device is picked (the host forwards
 * switchReportFromTypeFragment here), the report kinds for it.
 */
public class ReportFromFragment extends BaseFragment implements IReportFragmentSwitch {

    /**
     * Created with this fragment; onViewCreated reuses it so a rebuilt view shows the same child
     * instance.
     */
    private Fragment mShownFragment = new ReportFromDeviceListFragment();

    public ReportFromFragment() {
        // Required empty public constructor
    }

    @Override
    protected void injectObjects() {
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_from;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows whichever child is current, so after switchReportFromTypeFragment a recreated view
        // stays on the type page.
        SwitchFragment.switchChildFragment(R.id.flayout_report_from_fragment_container, this, mShownFragment);
    }

    @Override
    public void switchReportFromTypeFragment() {
        // A new instance on each call, so coming back here starts the type page fresh and drops
        // the previous instance's state.
        mShownFragment = new ReportFromTypeFragment();
        SwitchFragment.switchChildFragment(R.id.flayout_report_from_fragment_container, this, mShownFragment);
    }
}
