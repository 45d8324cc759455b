/*
 * Dagger members injector for ScLiveLoginActivity. It holds one provider per injected field plus
 * the BaseActivity injector, and injectMembers fills the activity's five fields from those
 * providers. Inherited fields are injected first, then each field gets its value from its own
 * provider's get call in a fixed order.
 */
package com.online.sconline.activities;

import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScLiveLoginActivity_MembersInjector implements MembersInjector<ScLiveLoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<OperationAPI> operationAPIProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<TokenRefresher> tokenRefresherProvider;

  /**
   * The null checks are asserts, so they only fire when assertions are enabled; otherwise a null
   * provider is stored as given.
   */
  public ScLiveLoginActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<AccessTokenAPI> accessTokenAPIProvider, Provider<AccountAPI> accountAPIProvider, Provider<OperationAPI> operationAPIProvider, Provider<DataStore> dataStoreProvider, Provider<TokenRefresher> tokenRefresherProvider) {  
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
  public void injectMembers(ScLiveLoginActivity instance) {  
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity injector runs first so the inherited fields are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.accessTokenAPI = accessTokenAPIProvider.get();
    instance.accountAPI = accountAPIProvider.get();
    instance.operationAPI = operationAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tokenRefresher = tokenRefresherProvider.get();  
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<ScLiveLoginActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<AccessTokenAPI> accessTokenAPIProvider, Provider<AccountAPI> accountAPIProvider, Provider<OperationAPI> operationAPIProvider, Provider<DataStore> dataStoreProvider, Provider<TokenRefresher> tokenRefresherProvider) {  
      return new ScLiveLoginActivity_MembersInjector(supertypeInjector, accessTokenAPIProvider, accountAPIProvider, operationAPIProvider, dataStoreProvider, tokenRefresherProvider);
  }
}
