/*
 * Declares the app-wide singleton graph over the application, API and preference modules, adding
 * the Application and event Bus to inherited accessors.
 */
package com.online.sconline.modules.baselib;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {ApplicationModule.class,
                ApiModule.class,
                PreferenceModule.class
        }
)
public interface ApplicationComponent extends ApiComponent, PreferenceComponent {
    Application application();
    Bus eventBus();
}
