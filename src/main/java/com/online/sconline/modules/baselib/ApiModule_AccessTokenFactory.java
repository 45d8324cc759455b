/*
 * Supplies the access-token API by passing a RestAdapter from the given provider to the
 * ApiModule's accessToken method on each get(). Nothing is cached here: every call asks the
 * provider for an adapter and the module for a result. A null result becomes a
 * NullPointerException instead of reaching the caller.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.network.AccessTokenAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_AccessTokenFactory implements Factory<AccessTokenAPI> {

    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_AccessTokenFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public AccessTokenAPI get() {
        AccessTokenAPI provided = module.accessToken(adapterProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AccessTokenAPI> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_AccessTokenFactory(module, adapterProvider);
    }

}
