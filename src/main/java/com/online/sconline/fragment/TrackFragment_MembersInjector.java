/*
 * Fills a TrackFragment's injected fields: injectMembers first runs the BaseFragment injector on
 * the instance, then sets dataStore and operationAPI from their providers. The providers are held
 * from construction, and create is a plain factory for the constructor. A null instance throws
 * NullPointerException before any field is touched, while the asserts reject null arguments only
 * when Java assertions are enabled.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackFragment_MembersInjector implements MembersInjector<TrackFragment>
{
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public TrackFragment_MembersInjector(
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
  public void injectMembers(TrackFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, so whatever BaseFragment injects is in place before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether that yields a shared or a fresh object
    // depends on how the provider was bound.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<TrackFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {  
    return new TrackFragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
