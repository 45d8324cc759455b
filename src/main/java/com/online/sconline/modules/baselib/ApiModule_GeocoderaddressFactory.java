/*
 * Supplies GeocoderAddressAPI by taking a RestAdapter from its provider and passing it to
 * ApiModule.geocoderaddress on each get(). A null result is rejected with a NullPointerException.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.network.GeocoderAddressAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_GeocoderaddressFactory implements Factory<GeocoderAddressAPI> {

    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    /**
     * Both arguments are checked only by assert. With assertions disabled, a null provider is
     * stored and fails on the first get().
     */
    public ApiModule_GeocoderaddressFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public GeocoderAddressAPI get() {
        // The adapter is resolved when the API is requested, not when the factory is built.
        GeocoderAddressAPI provided = module.geocoderaddress(adapterProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GeocoderAddressAPI> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_GeocoderaddressFactory(module, adapterProvider);
    }

}
