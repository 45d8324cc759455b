/*
 * Supplies the token-less auth RequestInterceptor: get takes the DataStore from its provider and
 * hands it to ApiModule.authInterceptor, rejecting a null result.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class ApiModule_AuthInterceptorFactory implements Factory<RequestInterceptor> {

    private final ApiModule module;
    private final Provider<DataStore> dataStoreProvider;

    public ApiModule_AuthInterceptorFactory(
            ApiModule module, Provider<DataStore> dataStoreProvider) {
        assert module != null;
        this.module = module;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public RequestInterceptor get() {
        // The returned interceptor keeps this DataStore and reads the language from it on each
        // request rather than at creation time.
        RequestInterceptor provided = module.authInterceptor(dataStoreProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor with the same two arguments.
     */
    public static Factory<RequestInterceptor> create(
            ApiModule module, Provider<DataStore> dataStoreProvider) {
        return new ApiModule_AuthInterceptorFactory(module, dataStoreProvider);
    }

}
