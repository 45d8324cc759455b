/*
 * Supplies the expires LongPreference built by PreferenceModule.expires over SharedPreferences
 * pulled from its provider at each get(). The module and provider are fixed when the factory is
 * made. A null return from the module becomes a NullPointerException.
 */
package com.online.sconline.modules.baselib;

import android.content.SharedPreferences;

import com.online.sconline.preferences.LongPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ExpiresFactory implements Factory<LongPreference> {

    private final PreferenceModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceModule_ExpiresFactory(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LongPreference get() {
        // No value is read from the preference here; this only produces the LongPreference object.
        LongPreference provided = module.expires(preferencesProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LongPreference> create(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        // Equivalent to calling the constructor.
        return new PreferenceModule_ExpiresFactory(module, preferencesProvider);
    }

}
