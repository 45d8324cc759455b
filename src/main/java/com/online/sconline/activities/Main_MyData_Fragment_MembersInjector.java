/*
 * Fills the two @Inject fields of Main_MyData_Fragment. It first lets the BaseFragment injector
 * handle the inherited members, then takes one DataStore and one OperationAPI from their
 * providers. create is the static factory that builds the injector from the three dependencies.
 */
package com.online.sconline.activities;

import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_MyData_Fragment_MembersInjector implements MembersInjector<Main_MyData_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public Main_MyData_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {  
    // These asserts only run when assertions are enabled. Otherwise a null passes here and fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Main_MyData_Fragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected first, so inherited fields are already set when the
    // subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; whether that gives a shared or a new instance depends on the
    // provider's scope.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<Main_MyData_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {  
    return new Main_MyData_Fragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
