/*
 * Declares the activity-scoped component for LoginActivity. It draws shared objects from
 * ApplicationComponent, gets the activity and FragmentManager from ActivityModule, and inherits
 * whatever ActivityComponent declares for LoginActivity.
 */
package com.online.sconline.modules;

import com.online.sconline.activities.LoginActivity;
import com.online.sconline.modules.baselib.ActivityComponent;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LoginActivityComponent extends ActivityComponent<LoginActivity> {

}
