/*
 * Supplies the FragmentActivity held by an ActivityModule: each get() asks the module for its
 * activity and throws NullPointerException if the module returns null. The components shown wrap
 * this factory in a ScopedProvider, so the module is asked only once per component.
 */
package com.online.sconline.modules.baselib;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;

public final class ActivityModule_ActivityFactory implements Factory<FragmentActivity> {

    private final ActivityModule module;

    public ActivityModule_ActivityFactory(ActivityModule module) {
        // The assert is checked only when assertions are enabled. Otherwise a null module surfaces
        // as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public FragmentActivity get() {
        FragmentActivity provided = module.activity();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<FragmentActivity> create(ActivityModule module) {
        return new ActivityModule_ActivityFactory(module);
    }

}
