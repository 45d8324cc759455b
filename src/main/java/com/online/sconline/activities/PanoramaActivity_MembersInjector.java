/*
 * Fills a PanoramaActivity's injected fields. injectMembers first runs the base class injector,
 * then asks each provider for an AccountAPI and a DataStore and stores them. create is a static
 * factory that calls the same constructor.
 */
package com.online.sconline.activities;

import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanoramaActivity_MembersInjector implements MembersInjector<PanoramaActivity> {
  private final MembersInjector<BaseNavigationActivity> supertypeInjector;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<DataStore> dataStoreProvider;

  public PanoramaActivity_MembersInjector(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {
    // These asserts take effect only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountAPIProvider != null;
    this.accountAPIProvider = accountAPIProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(PanoramaActivity instance) {
    // A null activity is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go in first, then the two fields, each from one get() call per injection.
    supertypeInjector.injectMembers(instance);
    instance.accountAPI = accountAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<PanoramaActivity> create(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {  
      return new PanoramaActivity_MembersInjector(supertypeInjector, accountAPIProvider, dataStoreProvider);
  }
}
