/*
 * Supplies the account API by passing a RestAdapter from the given provider to the ApiModule's
 * account method on every get(). No result is kept between calls, so any reuse depends on the
 * module or on a wrapping provider. A null result from the module is turned into a
 * NullPointerException.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.network.AccountAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_AccountFactory implements Factory<AccountAPI> {

    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_AccountFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public AccountAPI get() {
        AccountAPI provided = module.account(adapterProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AccountAPI> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_AccountFactory(module, adapterProvider);
    }

}
