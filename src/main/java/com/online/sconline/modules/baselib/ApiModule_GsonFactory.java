/*
 * Returns the Gson from ApiModule.gson on every get(), throwing NullPointerException instead of
 * passing on a null.
 */
package com.online.sconline.modules.baselib;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ApiModule_GsonFactory implements Factory<Gson> {

    private final ApiModule module;

    public ApiModule_GsonFactory(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        // The module method takes no arguments, so this factory has no provider field and depends
        // only on the module.
        Gson provided = module.gson();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Gson> create(ApiModule module) {
        return new ApiModule_GsonFactory(module);
    }

}
