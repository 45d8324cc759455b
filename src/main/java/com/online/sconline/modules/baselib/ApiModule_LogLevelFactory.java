/*
 * Supplies the RestAdapter.LogLevel from ApiModule.logLevel on each get(). A null level is turned
 * into a NullPointerException, so consumers always receive a non-null value.
 */
package com.online.sconline.modules.baselib;

import dagger.internal.Factory;

import retrofit.RestAdapter.LogLevel;

public final class ApiModule_LogLevelFactory implements Factory<LogLevel> {

    private final ApiModule module;

    public ApiModule_LogLevelFactory(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LogLevel get() {
        // The module decides which level is used; this class only forwards it.
        LogLevel provided = module.logLevel();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LogLevel> create(ApiModule module) {
        return new ApiModule_LogLevelFactory(module);
    }

}
