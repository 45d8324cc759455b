/*
 * Supplies OperationAPI by taking a RestAdapter from its provider and passing it to
 * ApiModule.operation on each get(). A null result becomes a NullPointerException.
 */
package com.online.sconline.modules.baselib;

import com.online.sconline.network.OperationAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_OperationFactory implements Factory<OperationAPI> {

    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_OperationFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public OperationAPI get() {
        // The adapter is obtained only when an OperationAPI is requested, so no adapter is built
        // when this factory is constructed.
        OperationAPI provided = module.operation(adapterProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns a new factory; calling it twice yields two independent factories.
     */
    public static Factory<OperationAPI> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_OperationFactory(module, adapterProvider);
    }

}
