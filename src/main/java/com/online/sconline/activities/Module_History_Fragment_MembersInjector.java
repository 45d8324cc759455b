/*
 * Fills the dataStore and operationAPI fields of Module_History_Fragment. It first delegates the
 * inherited members to the BaseFragment injector, then assigns one value from each provider.
 * create is the static factory that takes the three dependencies.
 */
package com.online.sconline.activities;

import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Module_History_Fragment_MembersInjector implements MembersInjector<Module_History_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public Module_History_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {  
    // These null checks hold only when assertions are enabled; otherwise a null provider surfaces
    // as an exception during injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Module_History_Fragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before the two subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so the provider's scope decides whether instances are
    // shared.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<Module_History_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {  
    return new Module_History_Fragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
