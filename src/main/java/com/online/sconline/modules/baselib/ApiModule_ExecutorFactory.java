/*
 * Supplies the request Executor: get fetches a BackgroundExecutor and a TokenRefresher and passes
 * both to ApiModule.executor, which wraps them in an AuthorizeExecutor. Resolving the
 * TokenRefresher pulls in AccessTokenAPI and with it the auth adapter, which is why that adapter
 * must not depend on this Executor.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.network.TokenRefresher;
import com.online.sconline.task.BackgroundExecutor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ApiModule_ExecutorFactory implements Factory<Executor> {

    private final ApiModule module;
    private final Provider<BackgroundExecutor> executorProvider;
    private final Provider<TokenRefresher> tokenRefresherProvider;

    public ApiModule_ExecutorFactory(
            ApiModule module,
            Provider<BackgroundExecutor> executorProvider,
            Provider<TokenRefresher> tokenRefresherProvider) {
        assert module != null;
        this.module = module;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert tokenRefresherProvider != null;
        this.tokenRefresherProvider = tokenRefresherProvider;
    }

    @Override
    public Executor get() {
        // Background executor first, then token refresher, matching ApiModule.executor's
        // parameters.
        Executor provided =
                module.executor(executorProvider.get(), tokenRefresherProvider.get());
        // ApiModule.executor is not marked Nullable, so a null result is turned into an exception
        // here rather than passed to the regular adapter.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Executor> create(
            ApiModule module,
            Provider<BackgroundExecutor> executorProvider,
            Provider<TokenRefresher> tokenRefresherProvider) {
        return new ApiModule_ExecutorFactory(module, executorProvider, tokenRefresherProvider);
    }

}
