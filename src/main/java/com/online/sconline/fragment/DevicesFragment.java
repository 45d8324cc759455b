/*
 * Fragment with two child fragments, each made once per DevicesFragment instance, of which one
 * fills the container at a time. Dependencies come from a Dagger component built from the activity
 * and application modules. Click listeners are wired after the view is made, and the last chosen
 * child is shown again on each view creation.
 */
package com.online.sconline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.fragment.utils.SwitchFragment;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;

/**
 * Device page: the user's devices as a list (DeviceListFragment, shown first) or on a map
 * (AllLocationFragment), switched by the two buttons above the container.
 */
public class DevicesFragment extends BaseFragment {

    @InjectView(R.id.btn_devices_fragment_list)
    Button mBtnList;
    @InjectView(R.id.btn_devices_fragment_map)
    Button mBtnMap;

    /**
     * Created once along with this fragment, so each child keeps its own instance across switches
     * instead of being rebuilt.
     */
    private final DeviceListFragment mDeviceListFragment = new DeviceListFragment();
    private final AllLocationFragment mAllLocationFragment = new AllLocationFragment();
    /**
     * Shown again when the view is rebuilt, so the pager's detach and attach keep the choice.
     */
    private Fragment mShownFragment = mDeviceListFragment;

    public DevicesFragment() {
        // Required empty public constructor
    }

    @Override
    protected void injectObjects() {
        // Builds a new component on every call and injects this fragment with it.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both buttons and flayout_devices_fragment_container.
        return R.layout.fragment_devices;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mBtnList and mBtnMap are used right after this call, so view injection must be finished
        // by the time it returns.
        super.onViewCreated(view, savedInstanceState);
        mBtnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChildFragment(mDeviceListFragment);
            }
        });
        mBtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChildFragment(mAllLocationFragment);
            }
        });
        // Restores the remembered child, which is the list on first creation.
        showChildFragment(mShownFragment);
    }

    private void showChildFragment(Fragment fragment) {
        mShownFragment = fragment;
        // Replacing a fragment with itself leaves it in place.
        SwitchFragment.switchChildFragment(R.id.flayout_devices_fragment_container, this, fragment);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
