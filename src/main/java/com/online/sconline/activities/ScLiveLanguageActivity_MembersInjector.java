/*
 * Dagger members injector that fills ScLiveLanguageActivity's dataStore field. injectMembers
 * rejects a null instance, runs the BaseActivity injector first so inherited fields are set, then
 * takes a DataStore from its provider. create is the static factory, and the constructor's null
 * checks are asserts, so they only fire when assertions are enabled.
 */
package com.online.sconline.activities;

import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScLiveLanguageActivity_MembersInjector implements MembersInjector<ScLiveLanguageActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;

  public ScLiveLanguageActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<DataStore> dataStoreProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(ScLiveLanguageActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();  
  }

  public static MembersInjector<ScLiveLanguageActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<DataStore> dataStoreProvider) {  
      return new ScLiveLanguageActivity_MembersInjector(supertypeInjector, dataStoreProvider);
  }
}
