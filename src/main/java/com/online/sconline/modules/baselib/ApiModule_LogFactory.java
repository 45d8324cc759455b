/*
 * Supplies the retrofit RestAdapter.Log that ApiModule.log returns. It calls the module again on
 * each get() and throws NullPointerException if the module yields null.
 */
package com.online.sconline.modules.baselib;

import dagger.internal.Factory;

import retrofit.RestAdapter.Log;

public final class ApiModule_LogFactory implements Factory<Log> {

    private final ApiModule module;

    public ApiModule_LogFactory(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Log get() {
        Log provided = module.log();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Each call returns a fresh factory wrapping the given module.
     */
    public static Factory<Log> create(ApiModule module) {
        return new ApiModule_LogFactory(module);
    }

}
