package com.online.sconline.preferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceDataStore_Factory implements Factory<PreferenceDataStore> {
    private final Provider<StringPreference> stringPreferenceProvider;
    private final Provider<BooleanPreference> booleanPreferenceProvider;
    private final Provider<LongPreference> longPreferenceProvider;
    private final Provider<IntPreference> intPreferenceProvider;
    private final Provider<Gson> gsonProvider;

    public PreferenceDataStore_Factory(Provider<StringPreference> stringPreferenceProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<LongPreference> longPreferenceProvider, Provider<IntPreference> intPreferenceProvider, Provider<Gson> gsonProvider) {
        assert stringPreferenceProvider != null;
        this.stringPreferenceProvider = stringPreferenceProvider;
        assert booleanPreferenceProvider != null;
        this.booleanPreferenceProvider = booleanPreferenceProvider;
        assert longPreferenceProvider != null;
        this.longPreferenceProvider = longPreferenceProvider;
        assert intPreferenceProvider != null;
        this.intPreferenceProvider = intPreferenceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public PreferenceDataStore get() {
        return new PreferenceDataStore(stringPreferenceProvider.get(), stringPreferenceProvider.get(), booleanPreferenceProvider.get(), booleanPreferenceProvider.get(), stringPreferenceProvider.get(), stringPreferenceProvider.get(), longPreferenceProvider.get(), stringPreferenceProvider.get(), intPreferenceProvider.get(), stringPreferenceProvider.get(),stringPreferenceProvider.get(),stringPreferenceProvider.get(),stringPreferenceProvider.get(),booleanPreferenceProvider.get(),intPreferenceProvider.get(), gsonProvider.get());
    }

    public static Factory<PreferenceDataStore> create(Provider<StringPreference> stringPreferenceProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<LongPreference> longPreferenceProvider, Provider<IntPreference> intPreferenceProvider, Provider<Gson> gsonProvider) {
        return new PreferenceDataStore_Factory(stringPreferenceProvider, booleanPreferenceProvider, longPreferenceProvider, intPreferenceProvider, gsonProvider);
    }
}
