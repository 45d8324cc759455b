/*
 * Supplies a DataStore to a Dagger object graph by passing the values of fifteen preference
 * providers and one Gson provider to PreferenceModule.dataStore. Building the factory, through
 * create or the constructor, only stores the module and providers, so nothing is read until get()
 * is called. This class keeps no cached instance, so each get() call reads every provider again
 * and asks the module for a new result. A null result from the module is turned into a
 * NullPointerException rather than returned.
 */
package com.online.sconline.modules.baselib;

import com.google.gson.Gson;
import com.online.sconline.preferences.BooleanPreference;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.preferences.IntPreference;
import com.online.sconline.preferences.LongPreference;
import com.online.sconline.preferences.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for DataStore that delegates all construction to PreferenceModule and adds a null
 * check on its result.
 */
public final class PreferenceModule_DataStoreFactory implements Factory<DataStore> {
  /**
   * Module instance whose dataStore method builds the result; get() calls it as an instance
   * method, so the module's own fields are available to it.
   */
  private final PreferenceModule module;

  /**
   * Nine of the fifteen preference providers share the StringPreference type, three are
   * BooleanPreference, two IntPreference and one LongPreference. Because get() passes them by
   * position, swapping two same-typed providers still compiles but binds the wrong preference.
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

  private final Provider<IntPreference> currentLanguageProvider;

  /**
   * Gson provider, passed to the module as the last argument after all fifteen preference values.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Only stores its arguments; no provider's get() runs here, so preferences are not read when the
   * graph is built.
   */
  public PreferenceModule_DataStoreFactory(
      PreferenceModule module,
      Provider<StringPreference> emailPreferenceProvider,
      Provider<StringPreference> passwordPreferenceProvider,
      Provider<BooleanPreference> savePasswordPreferenceProvider,
      Provider<BooleanPreference> autoLoginPreferenceProvider,
      Provider<StringPreference> accessTokenPreferenceProvider,
      Provider<StringPreference> tokenTypePreferenceProvider,
      Provider<LongPreference> expiresPreferenceProvider,
      Provider<StringPreference> profilePreferenceProvider,
      Provider<IntPreference> userTypePreferenceProvider,
      Provider<StringPreference> clientIdPreferenceProvider,
      Provider<StringPreference> userForImeiPreferenceProvider,
      Provider<StringPreference> carIdPreferenceProvider,
      Provider<StringPreference> carNamePreferenceProvider,
      Provider<BooleanPreference> isLoginPreferenceProvider,
      Provider<IntPreference> currentLanguageProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException only when get() dereferences it.
    assert module != null;
    this.module = module;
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
    assert currentLanguageProvider != null;
    this.currentLanguageProvider = currentLanguageProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Java evaluates the arguments left to right, so each provider's get() runs exactly once per
   * call, email first and gson last, before dataStore is entered.
   */
  @Override
  public DataStore get() {
    DataStore provided =
        module.dataStore(
            emailPreferenceProvider.get(),
            passwordPreferenceProvider.get(),
            savePasswordPreferenceProvider.get(),
            autoLoginPreferenceProvider.get(),
            accessTokenPreferenceProvider.get(),
            tokenTypePreferenceProvider.get(),
            expiresPreferenceProvider.get(),
            profilePreferenceProvider.get(),
            userTypePreferenceProvider.get(),
            clientIdPreferenceProvider.get(),
            userForImeiPreferenceProvider.get(),
            carIdPreferenceProvider.get(),
            carNamePreferenceProvider.get(),
            isLoginPreferenceProvider.get(),
            currentLanguageProvider.get(),
            gsonProvider.get());
    // Enforces the non-null contract of the provides method so a null DataStore never reaches
    // injected fields.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point returning the Factory interface type; it performs the same storing as the
   * constructor, with the same assertion checks.
   */
  public static Factory<DataStore> create(
      PreferenceModule module,
      Provider<StringPreference> emailPreferenceProvider,
      Provider<StringPreference> passwordPreferenceProvider,
      Provider<BooleanPreference> savePasswordPreferenceProvider,
      Provider<BooleanPreference> autoLoginPreferenceProvider,
      Provider<StringPreference> accessTokenPreferenceProvider,
      Provider<StringPreference> tokenTypePreferenceProvider,
      Provider<LongPreference> expiresPreferenceProvider,
      Provider<StringPreference> profilePreferenceProvider,
      Provider<IntPreference> userTypePreferenceProvider,
      Provider<StringPreference> clientIdPreferenceProvider,
      Provider<StringPreference> userForImeiPreferenceProvider,
      Provider<StringPreference> carIdPreferenceProvider,
      Provider<StringPreference> carNamePreferenceProvider,
      Provider<BooleanPreference> isLoginPreferenceProvider,
      Provider<IntPreference> currentLanguageProvider,
      Provider<Gson> gsonProvider) {
    return new PreferenceModule_DataStoreFactory(
        module,
        emailPreferenceProvider,
        passwordPreferenceProvider,
        savePasswordPreferenceProvider,
        autoLoginPreferenceProvider,
        accessTokenPreferenceProvider,
        tokenTypePreferenceProvider,
        expiresPreferenceProvider,
        profilePreferenceProvider,
        userTypePreferenceProvider,
        clientIdPreferenceProvider,
        userForImeiPreferenceProvider,
        carIdPreferenceProvider,
        carNamePreferenceProvider,
        isLoginPreferenceProvider,
        currentLanguageProvider,
        gsonProvider);
  }
}
