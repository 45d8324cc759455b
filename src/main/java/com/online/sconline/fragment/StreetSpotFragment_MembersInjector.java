/*
 * Dagger's member injector for StreetSpotFragment. It lets the BaseFragment injector fill the
 * inherited fields first, and then sets dataStore and operationAPI from their providers. The
 * constructor asserts check the providers only when Java assertions are enabled. A null fragment
 * is always rejected with a NullPointerException.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreetSpotFragment_MembersInjector implements MembersInjector<StreetSpotFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public StreetSpotFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(StreetSpotFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so inherited members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so whether fragments share an instance depends on the
    // provider's scope.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<StreetSpotFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
      return new StreetSpotFragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
