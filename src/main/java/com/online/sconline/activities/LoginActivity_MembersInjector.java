/*
 * Dagger members injector for LoginActivity. It holds one provider per injected field, plus an
 * injector for BaseActivity's members. injectMembers fills the base-class members first, then
 * writes each LoginActivity field from its provider. create builds an instance from the same
 * arguments.
 */
package com.online.sconline.activities;

import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<OperationAPI> operationAPIProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<TokenRefresher> tokenRefresherProvider;

  public LoginActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AccessTokenAPI> accessTokenAPIProvider,
      Provider<AccountAPI> accountAPIProvider,
      Provider<OperationAPI> operationAPIProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null provider
    // is stored and fails with a NullPointerException when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accessTokenAPIProvider != null;
    this.accessTokenAPIProvider = accessTokenAPIProvider;
    assert accountAPIProvider != null;
    this.accountAPIProvider = accountAPIProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert tokenRefresherProvider != null;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class members are set before LoginActivity's own fields.
    supertypeInjector.injectMembers(instance);
    // Whether each get() returns a new or a shared object depends on the binding's scope, which
    // this class does not decide.
    instance.accessTokenAPI = accessTokenAPIProvider.get();
    instance.accountAPI = accountAPIProvider.get();
    instance.operationAPI = operationAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tokenRefresher = tokenRefresherProvider.get();
  }

  public static MembersInjector<LoginActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AccessTokenAPI> accessTokenAPIProvider,
      Provider<AccountAPI> accountAPIProvider,
      Provider<OperationAPI> operationAPIProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {  
      return new LoginActivity_MembersInjector(supertypeInjector, accessTokenAPIProvider, accountAPIProvider, operationAPIProvider, dataStoreProvider, tokenRefresherProvider);
  }
}
