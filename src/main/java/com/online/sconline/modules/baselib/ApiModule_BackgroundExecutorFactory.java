/*
 * Builds a BackgroundExecutor on demand. Each get() pulls an ExecutorService from the injected
 * provider, hands it to ApiModule.backgroundExecutor, and refuses a null result.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.task.BackgroundExecutor;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ApiModule_BackgroundExecutorFactory implements Factory<BackgroundExecutor> {

    private final ApiModule module;
    private final Provider<ExecutorService> executorServiceProvider;

    public ApiModule_BackgroundExecutorFactory(ApiModule module, Provider<ExecutorService> executorServiceProvider) {
        assert module != null;
        this.module = module;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
    }

    @Override
    public BackgroundExecutor get() {
        // The provider is queried on every call. Whether callers share one executor service is
        // therefore decided by the provider and the module, not by this class.
        BackgroundExecutor provided = module.backgroundExecutor(executorServiceProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns a new factory over the same two arguments; no instance is shared between calls.
     */
    public static Factory<BackgroundExecutor> create(ApiModule module, Provider<ExecutorService> executorServiceProvider) {
        return new ApiModule_BackgroundExecutorFactory(module, executorServiceProvider);
    }

}
