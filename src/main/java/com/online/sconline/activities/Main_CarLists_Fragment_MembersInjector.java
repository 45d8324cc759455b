/*
 * Fills the injectable fields of a Main_CarLists_Fragment. The BaseFragment injector runs first.
 * Then one DataStore and one OperationAPI are taken from their providers and written straight into
 * the fragment's fields.
 */
package com.online.sconline.activities;

import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_CarLists_Fragment_MembersInjector implements MembersInjector<Main_CarLists_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public Main_CarLists_Fragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // throws NullPointerException later, when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Main_CarLists_Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent-class fields are filled before this class's own two, so both levels are set when
    // this method returns.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory that builds the same injector as the constructor, with the providers in the
   * same order.
   */
  public static MembersInjector<Main_CarLists_Fragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
      return new Main_CarLists_Fragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
