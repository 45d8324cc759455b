/*
 * Dagger-style injector that first runs the FragmentActivity supertype injector and then fills a
 * BaseActivity's bus, fragmentManager and dataStore fields from providers. create is a static
 * factory over the same four arguments.
 */
package com.online.sconline.activities;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    private final MembersInjector<FragmentActivity> supertypeInjector;
    private final Provider<Bus> busProvider;
    private final Provider<FragmentManager> fragmentManagerProvider;
    private final Provider<DataStore> dataStoreProvider;

    public BaseActivity_MembersInjector(
            MembersInjector<FragmentActivity> supertypeInjector,
            Provider<Bus> busProvider, 
            Provider<FragmentManager> fragmentManagerProvider, 
            Provider<DataStore> dataStoreProvider) {  
        // The null checks are assertions, so they run only when the JVM has assertions enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert fragmentManagerProvider != null;
        this.fragmentManagerProvider = fragmentManagerProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype injection runs first, then each provider's get() is called once per injected
        // instance; whether that yields a shared object depends on how each provider is bound.
        supertypeInjector.injectMembers(instance);
        instance.bus = busProvider.get();
        instance.fragmentManager = fragmentManagerProvider.get();
        instance.dataStore = dataStoreProvider.get();
    }

    public static MembersInjector<BaseActivity> create(
            MembersInjector<FragmentActivity> supertypeInjector,
            Provider<Bus> busProvider, 
            Provider<FragmentManager> fragmentManagerProvider, 
            Provider<DataStore> dataStoreProvider) {    
        return new BaseActivity_MembersInjector(
        supertypeInjector, busProvider, fragmentManagerProvider, dataStoreProvider);
    }
}
