/*
 * Fills MainActivity's dependencies: it runs the base-class injector first, then assigns
 * accountAPI and dataStore from their providers. The constructor asserts each argument is
 * non-null; those checks only run when assertions are enabled. injectMembers throws
 * NullPointerException for a null activity. Each injection calls get() on the providers again, so
 * whether the objects are shared depends on how the providers are scoped. create is a static
 * factory around the constructor.
 */
package com.online.sconline.activities;

import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-Generated MembersInjector
 * @see dagger.MembersInjector
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseNavigationActivity> supertypeInjector;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<DataStore> dataStoreProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseNavigationActivity> supertypeInjector, 
      Provider<AccountAPI> accountAPIProvider, 
      Provider<DataStore> dataStoreProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountAPIProvider != null;
    this.accountAPIProvider = accountAPIProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the field assignments so that inherited members are filled first.
    supertypeInjector.injectMembers(instance);
    instance.accountAPI = accountAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseNavigationActivity> supertypeInjector, 
      Provider<AccountAPI> accountAPIProvider, 
      Provider<DataStore> dataStoreProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, accountAPIProvider, dataStoreProvider);
  }
}
