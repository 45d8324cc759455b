/*
 * Supplies a FragmentManager by passing the activity from the given provider to the module's
 * fragmentManager method, and rejects a null result. The activity is pulled from the provider at
 * each get(), not at construction time. In the components shown, that provider is scoped, so the
 * same activity is always used, and this factory is itself wrapped in a ScopedProvider.
 */
package com.online.sconline.modules.baselib;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_FragmentManagerFactory implements Factory<FragmentManager> {

    private final ActivityModule module;
    private final Provider<FragmentActivity> activityProvider;

    public ActivityModule_FragmentManagerFactory(ActivityModule module, Provider<FragmentActivity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManager get() {
        // activityProvider.get() runs first, so a null activity from the module fails inside that
        // provider before fragmentManager is ever called.
        FragmentManager provided = module.fragmentManager(activityProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<FragmentManager> create(ActivityModule module, Provider<FragmentActivity> activityProvider) {
        return new ActivityModule_FragmentManagerFactory(module, activityProvider);
    }

}
