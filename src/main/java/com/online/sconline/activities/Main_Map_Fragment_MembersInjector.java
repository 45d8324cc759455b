/*
 * Fills the injectable fields of a Main_Map_Fragment. The BaseFragment injector runs first, then
 * one DataStore is taken from its provider and stored in the fragment's dataStore field. create is
 * a static factory that calls the same constructor.
 */
package com.online.sconline.activities;

import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_Map_Fragment_MembersInjector implements MembersInjector<Main_Map_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;

  public Main_Map_Fragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider) {  
    // The null checks only run with assertions enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(Main_Map_Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class fields are injected before this class's own field, so both levels are set when
    // this method returns.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<Main_Map_Fragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider) {  
      return new Main_Map_Fragment_MembersInjector(supertypeInjector, dataStoreProvider);
  }
}
