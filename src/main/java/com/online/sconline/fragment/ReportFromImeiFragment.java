/*
 * Fragment that always shows the same report-type child in its container. It gets its dependencies
 * from the IMEI activity's Dagger component instead of the main activity's component.
 */
package com.online.sconline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.appinterface.IReportFragmentSwitch;
import com.online.sconline.fragment.utils.SwitchFragment;
import com.online.sconline.modules.DaggerScLiveMainImeiActivityComponent;

/**
 * Report page of the single-device user: ImeiMainFragment has stored that device, so the report
 * kinds show at once.
 */
public class ReportFromImeiFragment extends BaseFragment implements IReportFragmentSwitch {

    /**
     * One instance for this fragment's whole life, unlike ReportFromFragment, which builds a new
     * one on every switch.
     */
    private final ReportFromTypeFragment mReportFromTypeFragment = new ReportFromTypeFragment();

    public ReportFromImeiFragment() {
        // Required empty public constructor
    }

    @Override
    protected void injectObjects() {
        DaggerScLiveMainImeiActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_from_imei;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Goes through the interface method, so the first display and later calls follow the same
        // path.
        switchReportFromTypeFragment();
    }

    @Override
    public void switchReportFromTypeFragment() {
        SwitchFragment.switchChildFragment(R.id.flayout_report_from_imei_fragment_container, this, mReportFromTypeFragment);
    }
}
