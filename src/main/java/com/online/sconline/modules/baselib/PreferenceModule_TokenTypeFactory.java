/*
 * Supplies the tokenType StringPreference. Each get() retrieves SharedPreferences through its
 * provider, passes them to PreferenceModule.tokenType, and throws NullPointerException if null
 * comes back.
 */
package com.online.sconline.modules.baselib;

import android.content.SharedPreferences;

import com.online.sconline.preferences.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_TokenTypeFactory implements Factory<StringPreference> {

    private final PreferenceModule module;
    /**
     * The SharedPreferences are fetched inside get(), not stored here.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceModule_TokenTypeFactory(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StringPreference get() {
        // The provider call runs first; if it throws, the module method is never reached.
        StringPreference provided = module.tokenType(preferencesProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Equivalent to the constructor; returns a new factory.
     */
    public static Factory<StringPreference> create(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceModule_TokenTypeFactory(module, preferencesProvider);
    }

}
