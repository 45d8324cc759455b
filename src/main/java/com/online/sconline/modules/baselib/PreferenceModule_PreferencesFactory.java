/*
 * Supplies SharedPreferences by taking the Application from its provider and passing it to
 * PreferenceModule.preferences on each get(). A null result is turned into a NullPointerException.
 * Because Factory extends Provider, this class can serve as the Provider<SharedPreferences> that
 * the preference factories in this package take.
 */
package com.online.sconline.modules.baselib;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_PreferencesFactory implements Factory<SharedPreferences> {

    private final PreferenceModule module;
    /**
     * Looked up only when get() runs, so the Application is needed only at that point.
     */
    private final Provider<Application> applicationProvider;

    public PreferenceModule_PreferencesFactory(PreferenceModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences provided = module.preferences(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SharedPreferences> create(PreferenceModule module, Provider<Application> applicationProvider) {
        return new PreferenceModule_PreferencesFactory(module, applicationProvider);
    }

}
