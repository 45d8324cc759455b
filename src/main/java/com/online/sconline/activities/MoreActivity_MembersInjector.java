/*
 * Injects MoreActivity's Dagger fields. injectMembers first runs the base class injector, then
 * assigns one AccountAPI and one DataStore taken from their providers. The static create method
 * wraps the constructor.
 */
package com.online.sconline.activities;

import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActivity_MembersInjector implements MembersInjector<MoreActivity> {
  private final MembersInjector<BaseNavigationActivity> supertypeInjector;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<DataStore> dataStoreProvider;

  public MoreActivity_MembersInjector(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountAPIProvider != null;
    this.accountAPIProvider = accountAPIProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(MoreActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited base fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.accountAPI = accountAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<MoreActivity> create(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {
    return new MoreActivity_MembersInjector(supertypeInjector, accountAPIProvider, dataStoreProvider);
  }
}
