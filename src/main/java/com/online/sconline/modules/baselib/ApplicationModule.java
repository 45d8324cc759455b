/*
 * Dagger module that hands out the Application given at construction and an Otto event Bus, both
 * annotated as singletons.
 */
package com.online.sconline.modules.baselib;

import android.app.Application;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    /**
     * Returned unchanged by application(). Passing null here makes its factory throw
     * NullPointerException on first use.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * Returns the same stored reference on every call.
     */
    @Provides
    @Singleton
    Application application() {
        return application;
    }

    @Provides
    @Singleton
    Bus eventBus() {
        // Every post is made on the main thread (worker results go through a Handler first), so
        // Otto enforces that.
        return new Bus(ThreadEnforcer.MAIN);
    }

}
