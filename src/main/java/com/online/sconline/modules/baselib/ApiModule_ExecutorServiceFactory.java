/*
 * Hands out the ExecutorService from ApiModule.executorService, which takes no inputs, and turns a
 * null return into a NullPointerException.
 */
package com.online.sconline.modules.baselib;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class ApiModule_ExecutorServiceFactory implements Factory<ExecutorService> {

    private final ApiModule module;

    public ApiModule_ExecutorServiceFactory(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ExecutorService get() {
        // Each get() calls the module again. Whether the same service comes back is decided by the
        // module method.
        ExecutorService provided = module.executorService();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ExecutorService> create(ApiModule module) {
        return new ApiModule_ExecutorServiceFactory(module);
    }

}
