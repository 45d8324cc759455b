/*
 * Dagger members injector for ImeiMainFragment. On each call it injects BaseFragment's members
 * through the supertype injector first, then fills dataStore and operationAPI from their
 * providers.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImeiMainFragment_MembersInjector implements MembersInjector<ImeiMainFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public ImeiMainFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(ImeiMainFragment instance) {  
    // A null fragment is rejected with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected before this class's two fields.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory that only wraps the constructor with the same three arguments.
   */
  public static MembersInjector<ImeiMainFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {
    return new ImeiMainFragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
