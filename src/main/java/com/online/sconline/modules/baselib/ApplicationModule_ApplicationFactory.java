/*
 * Supplies the Application held by ApplicationModule. get() returns whatever the module was
 * constructed with and throws NullPointerException if that was null.
 */
package com.online.sconline.modules.baselib;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationModule_ApplicationFactory implements Factory<Application> {

    private final ApplicationModule module;

    public ApplicationModule_ApplicationFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        // The module returns the same stored reference each time, so repeated get() calls yield
        // one Application.
        Application provided = module.application();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Application> create(ApplicationModule module) {
        return new ApplicationModule_ApplicationFactory(module);
    }

}
