/*
 * Declares the activity-scoped component shared by the main ScLive screens: the main, password
 * change, fence delete, report and per-car activities, plus the device, track, location, command,
 * fence, street spot, setting, car, report and device list fragments. Within one component
 * instance the PerActivity bindings resolve to a single FragmentActivity and FragmentManager, so
 * everything injected through that instance shares them. Remaining dependencies come from
 * ApplicationComponent.
 */
package com.online.sconline.modules;

import com.online.sconline.activities.ScLiveChangePasswdActivity;
import com.online.sconline.activities.ScLiveFenceDeleteActivity;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveReportFromActivity;
import com.online.sconline.activities.ScLiveTheCarMainActivity;
import com.online.sconline.fragment.AllLocationFragment;
import com.online.sconline.fragment.CommandFragment;
import com.online.sconline.fragment.DeviceListFragment;
import com.online.sconline.fragment.DevicesFragment;
import com.online.sconline.fragment.FenceFragment;
import com.online.sconline.fragment.ReportFromDeviceListFragment;
import com.online.sconline.fragment.ReportFromFragment;
import com.online.sconline.fragment.ReportFromTypeFragment;
import com.online.sconline.fragment.SettingFragment;
import com.online.sconline.fragment.StreetSpotFragment;
import com.online.sconline.fragment.TheCarMainFragment;
import com.online.sconline.fragment.TrackFragment;
import com.online.sconline.modules.baselib.ActivityComponent;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ScLiveMainActivityComponent extends ActivityComponent {

    void inject(ScLiveMainActivity activity);

    void inject(ScLiveChangePasswdActivity scLiveChangePasswdActivity);

    void inject(ScLiveFenceDeleteActivity scLiveFenceDeleteActivity);

    void inject(ScLiveReportFromActivity scLiveReportFromActivity);

    void inject(ScLiveTheCarMainActivity scLiveTheCarMainActivity);

    /**
     * The fragments from here on come from the fragment package; SettingFragment can also be
     * injected through ScLiveMainImeiActivityComponent.
     */
    void inject(DevicesFragment devicesFragment);

    void inject(TrackFragment trackFragment);

    void inject(AllLocationFragment allLocationFragment);

    void inject(CommandFragment commandFragment);

    void inject(FenceFragment fenceFragment);

    void inject(StreetSpotFragment streetSpotFragment);

    void inject(SettingFragment settingFragment);

    void inject(TheCarMainFragment theCarMainFragment);

    void inject(ReportFromFragment reportFromFragment);

    void inject(DeviceListFragment deviceListFragment);

    void inject(ReportFromTypeFragment reportFromTypeFragment);

    void inject(ReportFromDeviceListFragment reportFromDeviceListFragment);

}
