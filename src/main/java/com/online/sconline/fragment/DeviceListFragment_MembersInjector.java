/*
 * Fills a DeviceListFragment's DataStore and OperationAPI fields from providers, after first
 * running the BaseFragment injector so that inherited fields are set first. The constructor keeps
 * the injector and both providers, checking each for null with Java asserts, which run only when
 * assertions are enabled. The static create method builds the same injector from the same three
 * inputs.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceListFragment_MembersInjector implements MembersInjector<DeviceListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public DeviceListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(DeviceListFragment instance) {
    // A null target is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a value from the provider; whether that value is shared across fragments
    // depends on how the provider is scoped.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<DeviceListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new DeviceListFragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
