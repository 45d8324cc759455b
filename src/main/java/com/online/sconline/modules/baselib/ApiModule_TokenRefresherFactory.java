/*
 * Builds the TokenRefresher from the module's tokenRefresher method, feeding it the DataStore and
 * the AccessTokenAPI; DaggerApplicationComponent then passes the result to the module's executor
 * binding used by the regular adapter.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_TokenRefresherFactory implements Factory<TokenRefresher> {
  private final ApiModule module;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;

  public ApiModule_TokenRefresherFactory(ApiModule module, Provider<DataStore> dataStoreProvider, Provider<AccessTokenAPI> accessTokenAPIProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert accessTokenAPIProvider != null;
    this.accessTokenAPIProvider = accessTokenAPIProvider;
  }

  @Override 
  public TokenRefresher get() {    
    // Both providers are resolved on every get(); in the component they are scoped, so repeated
    // calls reuse one DataStore and one AccessTokenAPI, and the first call also builds the auth
    // adapter chain behind the API.
    TokenRefresher provided = module.tokenRefresher(dataStoreProvider.get(), accessTokenAPIProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TokenRefresher> create(ApiModule module, Provider<DataStore> dataStoreProvider, Provider<AccessTokenAPI> accessTokenAPIProvider) {  
    return new ApiModule_TokenRefresherFactory(module, dataStoreProvider, accessTokenAPIProvider);
  }
}
