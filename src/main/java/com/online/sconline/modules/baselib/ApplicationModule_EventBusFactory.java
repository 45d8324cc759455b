/*
 * Supplies the Otto Bus from ApplicationModule.eventBus, rejecting a null with
 * NullPointerException. The factory keeps only the module it was given.
 */
package com.online.sconline.modules.baselib;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class ApplicationModule_EventBusFactory implements Factory<Bus> {

    private final ApplicationModule module;

    public ApplicationModule_EventBusFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Bus get() {
        // eventBus() constructs a new Bus each time it runs, so two get() calls here return two
        // distinct buses.
        Bus provided = module.eventBus();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Bus> create(ApplicationModule module) {
        return new ApplicationModule_EventBusFactory(module);
    }

}
