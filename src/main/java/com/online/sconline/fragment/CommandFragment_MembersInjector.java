/*
 * Fills a CommandFragment's injected fields. injectMembers first runs the BaseFragment injector,
 * then takes a DataStore and an OperationAPI from their providers and assigns them. create passes
 * its three arguments straight to the constructor.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandFragment_MembersInjector
    implements MembersInjector<CommandFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public CommandFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    // These asserts reject null arguments only when assertions are enabled; otherwise a null shows
    // up later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(CommandFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before this class's own, so the BaseFragment part is
    // ready first.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<CommandFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new CommandFragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
