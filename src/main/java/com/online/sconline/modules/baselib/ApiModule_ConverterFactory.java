/*
 * Produces a retrofit Converter. Each get() fetches a Gson instance from its provider and passes
 * it to ApiModule.converter, and a null converter raises NullPointerException rather than reaching
 * callers.
 */
package com.online.sconline.modules.baselib;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class ApiModule_ConverterFactory implements Factory<Converter> {

    private final ApiModule module;
    private final Provider<Gson> gsonProvider;

    public ApiModule_ConverterFactory(ApiModule module, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Converter get() {
        // Gson is resolved here, at call time, so constructing this factory never triggers Gson
        // creation.
        Converter provided = module.converter(gsonProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Converter> create(ApiModule module, Provider<Gson> gsonProvider) {
        return new ApiModule_ConverterFactory(module, gsonProvider);
    }

}
