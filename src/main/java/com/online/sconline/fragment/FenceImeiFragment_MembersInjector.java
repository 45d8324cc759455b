/*
 * Sets the injected fields of a FenceImeiFragment. injectMembers first lets BaseFragment's
 * injector fill the inherited fields, then takes a DataStore and an OperationAPI from their
 * providers and stores them on the fragment. create builds an injector from these three
 * collaborators.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FenceImeiFragment_MembersInjector implements MembersInjector<FenceImeiFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<OperationAPI> operationAPIProvider;

    public FenceImeiFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null argument
        // surfaces later, when injectMembers uses it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert operationAPIProvider != null;
        this.operationAPIProvider = operationAPIProvider;
    }

    @Override
    public void injectMembers(FenceImeiFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // The providers are asked again on every injection, so whether fragments share one
            // instance depends on how each provider is scoped.
            instance.dataStore = this.dataStoreProvider.get();
            instance.operationAPI = this.operationAPIProvider.get();
        }
    }

    public static MembersInjector<FenceImeiFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {
        return new FenceImeiFragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
    }
}
