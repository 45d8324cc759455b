/*
 * Builds the request interceptor that DaggerApplicationComponent gives to the regular REST
 * adapter: each get() fetches the DataStore from its provider and passes it to the module's
 * regularInterceptor method.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class ApiModule_RegularInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;
  private final Provider<DataStore> dataStoreProvider;

  public ApiModule_RegularInterceptorFactory(ApiModule module, Provider<DataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override 
  public RequestInterceptor get() {    
    RequestInterceptor provided = module.regularInterceptor(dataStoreProvider.get());
    // Dagger's non-null contract: a null from the module fails here at injection time rather than
    // later inside a request.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(ApiModule module, Provider<DataStore> dataStoreProvider) {  
    return new ApiModule_RegularInterceptorFactory(module, dataStoreProvider);
  }
}
