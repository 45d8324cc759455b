/*
 * Dagger-style injector for BaseFragment: it runs the Fragment supertype injector, then sets bus
 * and fragmentManager from their providers; create builds one from the same arguments.
 */
package com.online.sconline.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final MembersInjector<Fragment> supertypeInjector;
    private final Provider<Bus> busProvider;
    private final Provider<FragmentManager> fragmentManagerProvider;

    public BaseFragment_MembersInjector(
            MembersInjector<Fragment> supertypeInjector, Provider<Bus> busProvider,
            Provider<FragmentManager> fragmentManagerProvider) {
        // These checks take effect only when assertions are enabled at runtime.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert fragmentManagerProvider != null;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // A null target is rejected with a NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected first, then bus and fragmentManager, each fetched from
        // its provider on every call.
        supertypeInjector.injectMembers(instance);
        instance.bus = busProvider.get();
        instance.fragmentManager = fragmentManagerProvider.get();
    }

    public static MembersInjector<BaseFragment> create(
            MembersInjector<Fragment> supertypeInjector, Provider<Bus> busProvider,
            Provider<FragmentManager> fragmentManagerProvider) {
        return new BaseFragment_MembersInjector(
                supertypeInjector, busProvider, fragmentManagerProvider);
    }
}
