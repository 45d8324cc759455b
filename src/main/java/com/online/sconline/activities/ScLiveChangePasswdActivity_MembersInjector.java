/*
 * Fills the change-password activity's injected fields. The constructor keeps an injector for
 * BaseActivity's members and providers for DataStore, OperationAPI and AccountAPI. injectMembers
 * runs the base injector first, then sets dataStore, operationAPI and accountAPI from a get call
 * on each provider. create is a static factory taking the same four arguments.
 */
package com.online.sconline.activities;

import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScLiveChangePasswdActivity_MembersInjector implements MembersInjector<ScLiveChangePasswdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;
  private final Provider<AccountAPI> accountAPIProvider;

  public ScLiveChangePasswdActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider,
      Provider<AccountAPI> accountAPIProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
    assert accountAPIProvider != null;
    this.accountAPIProvider = accountAPIProvider;
  }

  @Override
  public void injectMembers(ScLiveChangePasswdActivity instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own three fields.
    supertypeInjector.injectMembers(instance);
    // Whether each get returns a new or a shared object depends on the binding behind the
    // provider.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
    instance.accountAPI = accountAPIProvider.get();
  }

  public static MembersInjector<ScLiveChangePasswdActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider,
      Provider<AccountAPI> accountAPIProvider) {
    return new ScLiveChangePasswdActivity_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider, accountAPIProvider);
  }
}
