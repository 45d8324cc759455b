/*
 * Adapts an OkHttpClient into a retrofit Client. Each get() pulls the OkHttpClient from its
 * provider and passes it to ApiModule.regularclient, throwing NullPointerException if the module
 * returns null.
 */
package com.online.sconline.modules.baselib;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_RegularclientFactory implements Factory<Client> {

    private final ApiModule module;
    /**
     * Held as a provider rather than a ready instance, so the OkHttpClient is only obtained when
     * get() runs.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApiModule_RegularclientFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Client get() {
        Client provided = module.regularclient(okHttpClientProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns a fresh factory over the given module and provider.
     */
    public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new ApiModule_RegularclientFactory(module, okHttpClientProvider);
    }

}
