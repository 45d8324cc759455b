/*
 * Supplies the regular RestAdapter behind AccountAPI and OperationAPI: get reads client,
 * converter, log, log level, interceptor and executor from their providers and passes them to
 * ApiModule.regularAdapter in that order. Of the three adapter factories only this one takes an
 * Executor provider, so only its adapter depends on the AuthorizeExecutor and, through it, on the
 * TokenRefresher and the auth adapter. The interceptor it receives is kept by the adapter and run
 * on every request it sends.
 */
package com.online.sconline.modules.baselib;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.Log;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_RegularAdapterFactory implements Factory<RestAdapter> {

    private final ApiModule module;
    private final Provider<Client> clientProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<Log> logProvider;
    private final Provider<LogLevel> logLevelProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    /**
     * The one dependency the auth and address factories lack; its value becomes the adapter's HTTP
     * executor.
     */
    private final Provider<Executor> executorProvider;

    public ApiModule_RegularAdapterFactory(
            ApiModule module,
            Provider<Client> clientProvider,
            Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<LogLevel> logLevelProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Executor> executorProvider) {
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
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
    }

    @Override
    public RestAdapter get() {
        // Log level comes before interceptor here, the reverse of authAdapter, because the
        // arguments follow regularAdapter's own parameter list.
        RestAdapter provided =
                module.regularAdapter(
                        clientProvider.get(),
                        converterProvider.get(),
                        logProvider.get(),
                        logLevelProvider.get(),
                        interceptorProvider.get(),
                        executorProvider.get());
        // regularAdapter is not marked Nullable, so a null result fails here instead of surfacing
        // when AccountAPI or OperationAPI is created.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor, taking the same seven arguments in the same order.
     */
    public static Factory<RestAdapter> create(
            ApiModule module,
            Provider<Client> clientProvider,
            Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<LogLevel> logLevelProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Executor> executorProvider) {
        return new ApiModule_RegularAdapterFactory(
                module,
                clientProvider,
                converterProvider,
                logProvider,
                logLevelProvider,
                interceptorProvider,
                executorProvider);
    }

}
