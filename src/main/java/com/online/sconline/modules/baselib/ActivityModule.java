/*
 * Supplies one FragmentActivity, handed in by whoever builds the component, and derives the
 * FragmentManager from it; both are PerActivity-scoped, so each component instance keeps a single
 * pair.
 */
package com.online.sconline.modules.baselib;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    FragmentActivity activity() {
        return activity;
    }

    @PerActivity
    @Provides
    FragmentManager fragmentManager(FragmentActivity activity) {
        return activity.getSupportFragmentManager();
    }

}
