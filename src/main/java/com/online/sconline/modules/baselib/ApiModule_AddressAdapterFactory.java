/*
 * Supplies the geocoder RestAdapter: get pulls a client, converter, log and log level from their
 * providers and passes them to ApiModule.addressAdapter, turning a null result into a
 * NullPointerException. It caches nothing itself; each get call invokes the module method again.
 */
package com.online.sconline.modules.baselib;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.RestAdapter.Log;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_AddressAdapterFactory implements Factory<RestAdapter> {

    private final ApiModule module;
    private final Provider<Client> clientProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<Log> logProvider;
    private final Provider<LogLevel> logLevelProvider;

    public ApiModule_AddressAdapterFactory(
            ApiModule module,
            Provider<Client> clientProvider,
            Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<LogLevel> logLevelProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is stored
        // and fails later when get calls it.
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert logProvider != null;
        this.logProvider = logProvider;
        assert logLevelProvider != null;
        this.logLevelProvider = logLevelProvider;
    }

    @Override
    public RestAdapter get() {
        RestAdapter provided =
                module.addressAdapter(
                        clientProvider.get(),
                        converterProvider.get(),
                        logProvider.get(),
                        logLevelProvider.get());
        // Because addressAdapter is not marked Nullable it must return an adapter; failing here
        // stops a null from reaching GeocoderAddressAPI creation.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor, taking the same providers in the same order.
     */
    public static Factory<RestAdapter> create(
            ApiModule module,
            Provider<Client> clientProvider,
            Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<LogLevel> logLevelProvider) {
        return new ApiModule_AddressAdapterFactory(
                module, clientProvider, converterProvider, logProvider, logLevelProvider);
    }

}
