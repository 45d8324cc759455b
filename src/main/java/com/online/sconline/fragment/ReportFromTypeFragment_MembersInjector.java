/*
 * Injects the two @Inject fields of ReportFromTypeFragment. injectMembers first lets the
 * BaseFragment injector fill the inherited members, then takes one value from each provider. The
 * constructor only stores the three collaborators, and create is a static factory for the same
 * thing.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFromTypeFragment_MembersInjector implements MembersInjector<ReportFromTypeFragment> {
  /**
   * Injects the members that ReportFromTypeFragment inherits from BaseFragment.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise the arguments are stored
   * without a null check.
   */
  public ReportFromTypeFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert operationAPIProvider != null;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(ReportFromTypeFragment instance) {  
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Calls get() once per field on every injection.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<ReportFromTypeFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<OperationAPI> operationAPIProvider) {  
      return new ReportFromTypeFragment_MembersInjector(supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
