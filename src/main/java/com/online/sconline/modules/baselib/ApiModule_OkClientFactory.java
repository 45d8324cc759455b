/*
 * Supplies the OkHttpClient from ApiModule.okClient, calling it again on every get() and rejecting
 * null with a NullPointerException.
 */
package com.online.sconline.modules.baselib;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class ApiModule_OkClientFactory implements Factory<OkHttpClient> {

    private final ApiModule module;

    public ApiModule_OkClientFactory(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        // Nothing here caches the client, so whether callers share one client depends on what the
        // module returns.
        OkHttpClient provided = module.okClient();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OkHttpClient> create(ApiModule module) {
        return new ApiModule_OkClientFactory(module);
    }

}
