/*
 * Injects the two @Inject fields of SettingFragment. injectMembers first runs the BaseFragment
 * injector for the inherited members, then sets dataStore and accountAPI from their providers. The
 * constructor stores the collaborators, and create is a static factory for the same thing.
 */
package com.online.sconline.fragment;

import com.online.sconline.activities.BaseFragment;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  /**
   * Fills the members SettingFragment inherits from BaseFragment.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<AccountAPI> accountAPIProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise the arguments are stored
   * unchecked.
   */
  public SettingFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<AccountAPI> accountAPIProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert accountAPIProvider != null;
    this.accountAPIProvider = accountAPIProvider;
  }

  @Override
  public void injectMembers(SettingFragment instance) {  
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    // Each injection calls get() once per field.
    instance.accountAPI = accountAPIProvider.get();
  }

  /**
   * Static factory taking the same three arguments as the constructor.
   */
  public static MembersInjector<SettingFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<AccountAPI> accountAPIProvider) {  
      return new SettingFragment_MembersInjector(supertypeInjector, dataStoreProvider, accountAPIProvider);
  }
}
