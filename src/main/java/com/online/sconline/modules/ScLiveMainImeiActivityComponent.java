/*
 * Activity-scoped component for the IMEI main screen and its main, report, fence and setting
 * fragments, backed by ActivityModule and ApplicationComponent like the other screen components.
 */
package com.online.sconline.modules;

import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.fragment.FenceImeiFragment;
import com.online.sconline.fragment.ImeiMainFragment;
import com.online.sconline.fragment.ReportFromImeiFragment;
import com.online.sconline.fragment.SettingFragment;
import com.online.sconline.modules.baselib.ActivityComponent;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ScLiveMainImeiActivityComponent extends ActivityComponent {

    void inject(ScLiveMainImeiActivity activity);

    void inject(ImeiMainFragment imeiMainFragment);

    void inject(ReportFromImeiFragment reportFromImeiFragment);

    void inject(FenceImeiFragment fenceImeiFragment);

    /**
     * SettingFragment is also listed in ScLiveMainActivityComponent, so it can be injected under
     * either main screen and takes the activity bindings of whichever component is used.
     */
    void inject(SettingFragment settingFragment);

}
