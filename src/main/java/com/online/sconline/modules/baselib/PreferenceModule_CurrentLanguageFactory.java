/*
 * Supplies the currentLanguage IntPreference from PreferenceModule.currentLanguage. The module is
 * given the SharedPreferences obtained from the provider on every get(). A null return is rejected
 * with a NullPointerException, so no caller receives a null preference.
 */
package com.online.sconline.modules.baselib;

import android.content.SharedPreferences;

import com.online.sconline.preferences.IntPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_CurrentLanguageFactory implements Factory<IntPreference> {

    private final PreferenceModule module;
    /**
     * Not read until get(), so building the factory does not require the preferences yet.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceModule_CurrentLanguageFactory(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public IntPreference get() {
        IntPreference provided = module.currentLanguage(preferencesProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Builds a new factory over the given module and provider.
     */
    public static Factory<IntPreference> create(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceModule_CurrentLanguageFactory(module, preferencesProvider);
    }

}
