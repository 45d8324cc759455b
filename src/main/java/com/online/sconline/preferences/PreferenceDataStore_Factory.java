/*
 * Builds PreferenceDataStore instances for Dagger. It holds one Provider for each constructor
 * argument, and on every get call it asks each provider for a value and passes the values to the
 * constructor in the constructor's order. The static create method is the way to obtain it as a
 * Factory, and the providers stay fixed for the factory's lifetime. Whether two get calls share
 * preference objects depends on what the providers return.
 */
package com.online.sconline.preferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a Provider of PreferenceDataStore; it holds no state
 * beyond the providers.
 */
public final class PreferenceDataStore_Factory implements Factory<PreferenceDataStore> {
    /**
     * One provider per constructor parameter, named after the parameter it feeds; the factory only
     * reads these and never replaces them.
     */
    private final Provider<StringPreference> emailPreferenceProvider;
    private final Provider<StringPreference> passwordPreferenceProvider;
    private final Provider<BooleanPreference> savePasswordPreferenceProvider;
    private final Provider<BooleanPreference> autoLoginPreferenceProvider;
    private final Provider<StringPreference> accessTokenPreferenceProvider;
    private final Provider<StringPreference> tokenTypePreferenceProvider;
    private final Provider<LongPreference> expiresPreferenceProvider;
    private final Provider<StringPreference> profilePreferenceProvider;
    private final Provider<IntPreference> userTypePreferenceProvider;
    private final Provider<StringPreference> clientIdPreferenceProvider;
    private final Provider<StringPreference> userForImeiPreferenceProvider;
    private final Provider<StringPreference> carIdPreferenceProvider;
    private final Provider<StringPreference> carNamePreferenceProvider;
    private final Provider<BooleanPreference> isLoginPreferenceProvider;
    /**
     * Feeds the constructor parameter named currentLanguage; the names differ, but the position in
     * the get call is what links them.
     */
    private final Provider<IntPreference> currentLanguagePreferenceProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Each assert rejects a null provider only when Java assertions are enabled; with them
     * disabled a null provider is stored, and the call on it in get throws a NullPointerException.
     */
    public PreferenceDataStore_Factory(Provider<StringPreference> emailPreferenceProvider, Provider<StringPreference> passwordPreferenceProvider, Provider<BooleanPreference> savePasswordPreferenceProvider, Provider<BooleanPreference> autoLoginPreferenceProvider, Provider<StringPreference> accessTokenPreferenceProvider, Provider<StringPreference> tokenTypePreferenceProvider, Provider<LongPreference> expiresPreferenceProvider, Provider<StringPreference> profilePreferenceProvider, Provider<IntPreference> userTypePreferenceProvider, Provider<StringPreference> clientIdPreferenceProvider, Provider<StringPreference> userForImeiPreferenceProvider, Provider<StringPreference> carIdPreferenceProvider, Provider<StringPreference> carNamePreferenceProvider, Provider<BooleanPreference> isLoginPreferenceProvider, Provider<IntPreference> currentLanguagePreferenceProvider, Provider<Gson> gsonProvider) {
        assert emailPreferenceProvider != null;
        this.emailPreferenceProvider = emailPreferenceProvider;
        assert passwordPreferenceProvider != null;
        this.passwordPreferenceProvider = passwordPreferenceProvider;
        assert savePasswordPreferenceProvider != null;
        this.savePasswordPreferenceProvider = savePasswordPreferenceProvider;
        assert autoLoginPreferenceProvider != null;
        this.autoLoginPreferenceProvider = autoLoginPreferenceProvider;
        assert accessTokenPreferenceProvider != null;
        this.accessTokenPreferenceProvider = accessTokenPreferenceProvider;
        assert tokenTypePreferenceProvider != null;
        this.tokenTypePreferenceProvider = tokenTypePreferenceProvider;
        assert expiresPreferenceProvider != null;
        this.expiresPreferenceProvider = expiresPreferenceProvider;
        assert profilePreferenceProvider != null;
        this.profilePreferenceProvider = profilePreferenceProvider;
        assert userTypePreferenceProvider != null;
        this.userTypePreferenceProvider = userTypePreferenceProvider;
        assert clientIdPreferenceProvider != null;
        this.clientIdPreferenceProvider = clientIdPreferenceProvider;
        assert userForImeiPreferenceProvider != null;
        this.userForImeiPreferenceProvider = userForImeiPreferenceProvider;
        assert carIdPreferenceProvider != null;
        this.carIdPreferenceProvider = carIdPreferenceProvider;
        assert carNamePreferenceProvider != null;
        this.carNamePreferenceProvider = carNamePreferenceProvider;
        assert isLoginPreferenceProvider != null;
        this.isLoginPreferenceProvider = isLoginPreferenceProvider;
        assert currentLanguagePreferenceProvider != null;
        this.currentLanguagePreferenceProvider = currentLanguagePreferenceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Returns a new PreferenceDataStore on every call; the sixteen provider get calls run left to
     * right in argument order, so the email provider is asked first and the Gson provider last.
     * This list must stay aligned with the constructor, because most neighbouring parameters share
     * a type and a swap would compile but tie values to the wrong preference.
     */
    @Override
    public PreferenceDataStore get() {
        return new PreferenceDataStore(emailPreferenceProvider.get(), passwordPreferenceProvider.get(), savePasswordPreferenceProvider.get(), autoLoginPreferenceProvider.get(), accessTokenPreferenceProvider.get(), tokenTypePreferenceProvider.get(), expiresPreferenceProvider.get(), profilePreferenceProvider.get(), userTypePreferenceProvider.get(), clientIdPreferenceProvider.get(), userForImeiPreferenceProvider.get(), carIdPreferenceProvider.get(), carNamePreferenceProvider.get(), isLoginPreferenceProvider.get(), currentLanguagePreferenceProvider.get(), gsonProvider.get());
    }

    /**
     * Static entry point that wraps the sixteen providers in a new factory and returns the Factory
     * interface type, so callers depend only on get. Adding or removing a stored value means
     * changing this parameter list, the fields, the constructor and the get call together, in the
     * same order.
     */
    public static Factory<PreferenceDataStore> create(Provider<StringPreference> emailPreferenceProvider, Provider<StringPreference> passwordPreferenceProvider, Provider<BooleanPreference> savePasswordPreferenceProvider, Provider<BooleanPreference> autoLoginPreferenceProvider, Provider<StringPreference> accessTokenPreferenceProvider, Provider<StringPreference> tokenTypePreferenceProvider, Provider<LongPreference> expiresPreferenceProvider, Provider<StringPreference> profilePreferenceProvider, Provider<IntPreference> userTypePreferenceProvider, Provider<StringPreference> clientIdPreferenceProvider, Provider<StringPreference> userForImeiPreferenceProvider, Provider<StringPreference> carIdPreferenceProvider, Provider<StringPreference> carNamePreferenceProvider, Provider<BooleanPreference> isLoginPreferenceProvider, Provider<IntPreference> currentLanguagePreferenceProvider, Provider<Gson> gsonProvider) {
        return new PreferenceDataStore_Factory(emailPreferenceProvider, passwordPreferenceProvider, savePasswordPreferenceProvider, autoLoginPreferenceProvider, accessTokenPreferenceProvider, tokenTypePreferenceProvider, expiresPreferenceProvider, profilePreferenceProvider, userTypePreferenceProvider, clientIdPreferenceProvider, userForImeiPreferenceProvider, carIdPreferenceProvider, carNamePreferenceProvider, isLoginPreferenceProvider, currentLanguagePreferenceProvider, gsonProvider);
    }
}
