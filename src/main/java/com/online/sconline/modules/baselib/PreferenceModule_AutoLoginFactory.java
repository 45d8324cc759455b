/*
 * Supplies the BooleanPreference from PreferenceModule.autoLogin. On each get() it pulls
 * SharedPreferences from the injected provider and passes them in. It throws NullPointerException
 * if the module returns null, so callers never see a missing preference object.
 */
package com.online.sconline.modules.baselib;

import android.content.SharedPreferences;

import com.online.sconline.preferences.BooleanPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_AutoLoginFactory implements Factory<BooleanPreference> {

    private final PreferenceModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceModule_AutoLoginFactory(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public BooleanPreference get() {
        // Nothing is stored between calls; the module method runs again every time.
        BooleanPreference provided = module.autoLogin(preferencesProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static alternative to the constructor that returns a new factory.
     */
    public static Factory<BooleanPreference> create(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceModule_AutoLoginFactory(module, preferencesProvider);
    }

}
