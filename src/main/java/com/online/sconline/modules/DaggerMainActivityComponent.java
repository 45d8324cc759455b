/*
 * Wires MainActivity and the navigation activities and fragments that share its graph. build()
 * requires an ActivityModule and an ApplicationComponent. initialize() builds providers for the
 * bus, data store and the account and operation APIs, which are re-fetched from the
 * ApplicationComponent on each request, plus a cached activity and FragmentManager. The injectors
 * form two chains, one rooted at BaseActivity through BaseNavigationActivity and one rooted at
 * BaseFragment, and each subclass injector is built on its parent's. Every inject overload simply
 * hands its argument to the matching injector.
 */
package com.online.sconline.modules;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.online.sconline.activities.BaseActivity;
import com.online.sconline.activities.BaseActivity_MembersInjector;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.BaseFragment_MembersInjector;
import com.online.sconline.activities.BaseNavigationActivity;
import com.online.sconline.activities.MainActivity;
import com.online.sconline.activities.MainActivity_MembersInjector;
import com.online.sconline.activities.Main_CarLists_Fragment;
import com.online.sconline.activities.Main_CarLists_Fragment_MembersInjector;
import com.online.sconline.activities.Main_Index_Fragment;
import com.online.sconline.activities.Main_Map_Fragment;
import com.online.sconline.activities.Main_Map_Fragment_MembersInjector;
import com.online.sconline.activities.Main_MyData_Fragment;
import com.online.sconline.activities.Main_MyData_Fragment_MembersInjector;
import com.online.sconline.activities.Module_History_Fragment;
import com.online.sconline.activities.Module_History_Fragment_MembersInjector;
import com.online.sconline.activities.Module_Panorama_Fragment;
import com.online.sconline.activities.MoreActivity;
import com.online.sconline.activities.MoreActivity_MembersInjector;
import com.online.sconline.activities.PanoramaActivity;
import com.online.sconline.activities.PanoramaActivity_MembersInjector;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ActivityModule_ActivityFactory;
import com.online.sconline.modules.baselib.ActivityModule_FragmentManagerFactory;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  private Provider<Bus> eventBusProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<AccountAPI> accountProvider;
  private Provider<OperationAPI> operationProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseNavigationActivity> baseNavigationActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<MoreActivity> moreActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<Main_Map_Fragment> main_Map_FragmentMembersInjector;
  private MembersInjector<Main_CarLists_Fragment> main_CarLists_FragmentMembersInjector;
  private MembersInjector<Main_Index_Fragment> main_Index_FragmentMembersInjector;
  private MembersInjector<Main_MyData_Fragment> main_MyData_FragmentMembersInjector;
  private MembersInjector<PanoramaActivity> panoramaActivityMembersInjector;
  private MembersInjector<Module_Panorama_Fragment> module_Panorama_FragmentMembersInjector;
  private MembersInjector<Module_History_Fragment> module_History_FragmentMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a requirement: each create call captures the provider fields as they are
   * at that moment, so every dependency is assigned above its first use.
   */
  private void initialize(final Builder builder) {
    // Like the other delegating factories below, get() asks the ApplicationComponent each time and
    // rejects null with a NullPointerException rather than injecting it.
    this.eventBusProvider = new Factory<Bus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        Bus provided = applicationComponent.eventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.dataStoreProvider = new Factory<DataStore>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public DataStore get() {
        DataStore provided = applicationComponent.dataStore();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The account API goes only to the navigation activities, while the operation API below goes
    // only to fragments.
    this.accountProvider = new Factory<AccountAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public AccountAPI get() {
        AccountAPI provided = applicationComponent.account();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.operationProvider = new Factory<OperationAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public OperationAPI get() {
        OperationAPI provided = applicationComponent.operation();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Cached per component, so every caller gets one FragmentActivity; it is assigned first
    // because the FragmentManager provider on the next line captures it.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Because this provider is scoped, all fragments and activities injected through this
    // component receive the same FragmentManager instance.
    this.fragmentManagerProvider = ScopedProvider.create(ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider, dataStoreProvider);
    // BaseNavigationActivity adds no injected fields of its own, so its injector only runs the
    // BaseActivity one; the three navigation activities below build on it.
    this.baseNavigationActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // MainActivity, MoreActivity and PanoramaActivity take the same inputs: the navigation chain
    // plus the account API and data store providers.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(baseNavigationActivityMembersInjector, accountProvider, dataStoreProvider);
    this.moreActivityMembersInjector = MoreActivity_MembersInjector.create(baseNavigationActivityMembersInjector, accountProvider, dataStoreProvider);
    // Fragments have their own root: nothing is injected at the Fragment level, and BaseFragment
    // receives only the bus and FragmentManager, not the data store.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), eventBusProvider, fragmentManagerProvider);
    // Main_Map_Fragment gets the data store only; the car-list, my-data and history fragments also
    // get the operation API.
    this.main_Map_FragmentMembersInjector = Main_Map_Fragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider);
    this.main_CarLists_FragmentMembersInjector = Main_CarLists_Fragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    // Main_Index_Fragment and Module_Panorama_Fragment declare no injected fields of their own, so
    // injecting them fills only BaseFragment members.
    this.main_Index_FragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.main_MyData_FragmentMembersInjector = Main_MyData_Fragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    // PanoramaActivity reuses the navigation chain and is injected through this same component, so
    // it shares this component's cached FragmentManager.
    this.panoramaActivityMembersInjector = PanoramaActivity_MembersInjector.create(baseNavigationActivityMembersInjector, accountProvider, dataStoreProvider);
    this.module_Panorama_FragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.module_History_FragmentMembersInjector = Module_History_Fragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
  }

  /**
   * Returns the scoped instance: the same object on every call and the one the FragmentManager
   * provider was built from.
   */
  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  @Override
  public FragmentManager fragmentManager() {
    return fragmentManagerProvider.get();
  }

  /**
   * Overloads are picked by the argument's declared type, so passing a MainActivity through a
   * BaseActivity reference lands here and leaves its subclass-only fields unset.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MoreActivity activity) {
    moreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Main_Map_Fragment mapFragment) {
    main_Map_FragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(Main_CarLists_Fragment carListsFragment) {
    main_CarLists_FragmentMembersInjector.injectMembers(carListsFragment);
  }

  @Override
  public void inject(Main_Index_Fragment indexFragment) {
    main_Index_FragmentMembersInjector.injectMembers(indexFragment);
  }

  @Override
  public void inject(Main_MyData_Fragment myDataFragment) {
    main_MyData_FragmentMembersInjector.injectMembers(myDataFragment);
  }

  @Override
  public void inject(PanoramaActivity panoramaActivity) {
    panoramaActivityMembersInjector.injectMembers(panoramaActivity);
  }

  @Override
  public void inject(Module_Panorama_Fragment panorama_fragment) {
    module_Panorama_FragmentMembersInjector.injectMembers(panorama_fragment);
  }

  @Override
  public void inject(Module_History_Fragment history_fragment) {
    module_History_FragmentMembersInjector.injectMembers(history_fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both inputs must be set before this; a missing one raises IllegalStateException here, not
     * later inside a provider, and each call yields an independent component with its own cached
     * activity.
     */
    public MainActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    /**
     * Rejects null at once, so a component can never be built with a null module; if this is
     * called twice, the last value wins.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
