/*
 * Fills the injected fields of a ScLiveReportFromActivity. injectMembers hands the instance to the
 * BaseActivity injector first, so inherited members are set before this class's own. It then
 * assigns dataStore and operationAPI from their providers on each call. Whether those are new or
 * shared instances depends on the providers.
 */
package com.online.sconline.activities;

import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScLiveReportFromActivity_MembersInjector implements MembersInjector<ScLiveReportFromActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public ScLiveReportFromActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument surfaces later
    // as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(ScLiveReportFromActivity instance) {
    // Rejects a null instance with a clear message before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<ScLiveReportFromActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
      return new ScLiveReportFromActivity_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
