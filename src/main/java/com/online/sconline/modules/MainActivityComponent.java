/*
 * Declares an activity-scoped Dagger component that injects the main, more and panorama activities
 * and the map, car list, index, my-data, panorama and history fragments. It uses the bindings
 * ApplicationComponent exposes and takes the host FragmentActivity and FragmentManager from
 * ActivityModule.
 */
package com.online.sconline.modules;

import com.online.sconline.activities.MainActivity;
import com.online.sconline.activities.Main_CarLists_Fragment;
import com.online.sconline.activities.Main_Index_Fragment;
import com.online.sconline.activities.Main_Map_Fragment;
import com.online.sconline.activities.Main_MyData_Fragment;
import com.online.sconline.activities.Module_History_Fragment;
import com.online.sconline.activities.Module_Panorama_Fragment;
import com.online.sconline.activities.MoreActivity;
import com.online.sconline.activities.PanoramaActivity;
import com.online.sconline.modules.baselib.ActivityComponent;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MainActivityComponent extends ActivityComponent {

    void inject(MainActivity activity);

    void inject(MoreActivity activity);

    void inject(Main_Map_Fragment mapFragment);

    void inject(Main_CarLists_Fragment carListsFragment);

    void inject(Main_Index_Fragment indexFragment);

    void inject(Main_MyData_Fragment myDataFragment);

    void inject(PanoramaActivity panoramaActivity);

    void inject(Module_Panorama_Fragment panorama_fragment);

    void inject(Module_History_Fragment history_fragment);

}
