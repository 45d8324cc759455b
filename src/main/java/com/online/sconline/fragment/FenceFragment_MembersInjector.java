/*
 * Dagger members injector for FenceFragment. It runs the BaseFragment injector first, then sets
 * dataStore and operationAPI from their providers, calling each provider's get at injection time.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FenceFragment_MembersInjector implements MembersInjector<FenceFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public FenceFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {
    // The asserts take effect only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(FenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseFragment's injected members are set before this class's two
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<FenceFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {
    return new FenceFragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
