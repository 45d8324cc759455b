/*
 * Fills the fence-delete activity's injected field. The constructor keeps the BaseActivity
 * injector and an OperationAPI provider. injectMembers rejects a null instance, runs the base
 * injector, then sets operationAPI from the provider. create builds the same object through a
 * static call.
 */
package com.online.sconline.activities;

import com.online.sconline.network.OperationAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScLiveFenceDeleteActivity_MembersInjector implements MembersInjector<ScLiveFenceDeleteActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<OperationAPI> operationAPIProvider;

  public ScLiveFenceDeleteActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<OperationAPI> operationAPIProvider) {
    // Checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(ScLiveFenceDeleteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.operationAPI = operationAPIProvider.get();
  }

  public static MembersInjector<ScLiveFenceDeleteActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<OperationAPI> operationAPIProvider) {
    return new ScLiveFenceDeleteActivity_MembersInjector(supertypeInjector, operationAPIProvider);
  }
}
