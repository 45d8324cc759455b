/*
 * Fills the four injected fields of a PullDataService from their providers, after first running
 * the injector for its Service supertype. Each provider's get() is called once per injection, so
 * whether a field shares its instance with other objects depends on that provider. create only
 * forwards its arguments to the constructor, which checks that each one is non-null using
 * assertions that take effect only when assertions are enabled.
 */
package com.online.sconline.activities;

import android.app.Service;

import com.online.sconline.network.GeocoderAddressAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PullDataService_MembersInjector implements MembersInjector<PullDataService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<OperationAPI> operationAPIProvider;
  private final Provider<GeocoderAddressAPI> geocoderAddressAPIProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<Bus> busProvider;

  public PullDataService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<OperationAPI> operationAPIProvider,
      Provider<GeocoderAddressAPI> geocoderAddressAPIProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Bus> busProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
    assert geocoderAddressAPIProvider != null;
    this.geocoderAddressAPIProvider = geocoderAddressAPIProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PullDataService instance) {
    // A null target fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then the subclass fields are set in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.operationAPI = operationAPIProvider.get();
    instance.geocoderAddressAPI = geocoderAddressAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<PullDataService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<OperationAPI> operationAPIProvider,
      Provider<GeocoderAddressAPI> geocoderAddressAPIProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Bus> busProvider) {
      return new PullDataService_MembersInjector(supertypeInjector, operationAPIProvider, geocoderAddressAPIProvider, dataStoreProvider, busProvider);
  }
}
