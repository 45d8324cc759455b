/*
 * Supplies the auth RestAdapter by calling ApiModule.authAdapter with values fetched from the
 * client, converter, log, interceptor and log level providers each time get runs. It only sees a
 * Provider of RequestInterceptor, so which Named interceptor it receives is fixed by whoever
 * creates it, and that choice decides whether the stored token is sent on access-token requests.
 */
package com.online.sconline.modules.baselib;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.Log;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_AuthAdapterFactory implements Factory<RestAdapter> {

    private final ApiModule module;
    private final Provider<Client> clientProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<Log> logProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<LogLevel> logLevelProvider;

    public ApiModule_AuthAdapterFactory(
            ApiModule module,
            Provider<Client> clientProvider,
            Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<LogLevel> logLevelProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert logProvider != null;
        this.logProvider = logProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert logLevelProvider != null;
        this.logLevelProvider = logLevelProvider;
    }

    @Override
    public RestAdapter get() {
        // Values are read in authAdapter's parameter order, interceptor before log level; the
        // interceptor is fetched once per adapter built, while its intercept method runs on every
        // request.
        RestAdapter provided =
                module.authAdapter(
                        clientProvider.get(),
                        converterProvider.get(),
                        logProvider.get(),
                        interceptorProvider.get(),
                        logLevelProvider.get());
        // Same guard as the other factories: a null from authAdapter stops here instead of
        // reaching AccessTokenAPI creation.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Forwards to the constructor, whose asserts check each argument only when assertions are
     * enabled.
     */
    public static Factory<RestAdapter> create(
            ApiModule module,
            Provider<Client> clientProvider,
            Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<LogLevel> logLevelProvider) {
        return new ApiModule_AuthAdapterFactory(
                module,
                clientProvider,
                converterProvider,
                logProvider,
                interceptorProvider,
                logLevelProvider);
    }

}
