/*
 * Fills the injectable members of an AllLocationFragment: the BaseFragment injector runs first,
 * then operationAPI is taken from its provider. create builds the injector from those two
 * dependencies.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllLocationFragment_MembersInjector implements MembersInjector<AllLocationFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<OperationAPI> operationAPIProvider;

  public AllLocationFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OperationAPI> operationAPIProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(AllLocationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it hands back a shared instance depends on
    // its binding.
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<AllLocationFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OperationAPI> operationAPIProvider) {
    return new AllLocationFragment_MembersInjector(supertypeInjector, operationAPIProvider);
  }
}
