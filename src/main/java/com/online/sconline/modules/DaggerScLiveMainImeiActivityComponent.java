/*
 * Wires the per-activity object graph for the IMEI main screen and its fragments, using the same
 * scheme as the main activity component but with fewer injectors. The Builder supplies an
 * ActivityModule and an ApplicationComponent. initialize() then builds, in order, the bridge
 * providers to the application component, the cached activity and FragmentManager providers, and
 * injectors that fill base-class fields before subclass fields. Accessors and inject calls are
 * valid only after build() has returned the component.
 */
package com.online.sconline.modules;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.online.sconline.activities.BaseActivity;
import com.online.sconline.activities.BaseActivity_MembersInjector;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.BaseFragment_MembersInjector;
import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.fragment.FenceImeiFragment;
import com.online.sconline.fragment.FenceImeiFragment_MembersInjector;
import com.online.sconline.fragment.ImeiMainFragment;
import com.online.sconline.fragment.ImeiMainFragment_MembersInjector;
import com.online.sconline.fragment.ReportFromImeiFragment;
import com.online.sconline.fragment.SettingFragment;
import com.online.sconline.fragment.SettingFragment_MembersInjector;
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

public final class DaggerScLiveMainImeiActivityComponent implements ScLiveMainImeiActivityComponent {
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  private Provider<Bus> eventBusProvider;
  private Provider<DataStore> dataStoreProvider;
  /**
   * Within this component, accountProvider is used only by the SettingFragment injector.
   */
  private Provider<AccountAPI> accountProvider;
  private Provider<OperationAPI> operationProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<ScLiveMainImeiActivity> scLiveMainImeiActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<ImeiMainFragment> imeiMainFragmentMembersInjector;
  private MembersInjector<ReportFromImeiFragment> reportFromImeiFragmentMembersInjector;
  private MembersInjector<FenceImeiFragment> fenceImeiFragmentMembersInjector;
  private MembersInjector<SettingFragment> settingFragmentMembersInjector;

  private DaggerScLiveMainImeiActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the injectors that capture them. Reordering these statements
   * would pass null providers into the injector factories.
   */
  private void initialize(final Builder builder) {
    // Each bridge calls the application component on every get() and turns a null result into a
    // NullPointerException. The data store, account and operation bridges below behave the same
    // way.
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
    // Wrapping in ScopedProvider caches the first activity and FragmentManager obtained from the
    // module for the life of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.fragmentManagerProvider = ScopedProvider.create(ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    // The base activity injector fills the bus, FragmentManager and data store. noOp marks that
    // there is no further superclass to inject.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider, dataStoreProvider);
    // The IMEI main activity only delegates, so it receives just the inherited base fields.
    this.scLiveMainImeiActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // Fragments get the bus and FragmentManager only. The data store and APIs come from each
    // fragment's own injector.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), eventBusProvider, fragmentManagerProvider);
    this.imeiMainFragmentMembersInjector = ImeiMainFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    // ReportFromImeiFragment only delegates to the base fragment injector, so it receives just the
    // bus and FragmentManager.
    this.reportFromImeiFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.fenceImeiFragmentMembersInjector = FenceImeiFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    // SettingFragment takes the account API here, unlike the IMEI fragments above, which take the
    // operation API.
    this.settingFragmentMembersInjector = SettingFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, accountProvider);
  }

  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  @Override
  public FragmentManager fragmentManager() {
    return fragmentManagerProvider.get();
  }

  /**
   * Overloads are chosen by static type, so passing a subclass as a BaseActivity fills only the
   * base fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScLiveMainImeiActivity activity) {
    scLiveMainImeiActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImeiMainFragment imeiMainFragment) {
    imeiMainFragmentMembersInjector.injectMembers(imeiMainFragment);
  }

  @Override
  public void inject(ReportFromImeiFragment reportFromImeiFragment) {
    reportFromImeiFragmentMembersInjector.injectMembers(reportFromImeiFragment);
  }

  @Override
  public void inject(FenceImeiFragment fenceImeiFragment) {
    fenceImeiFragmentMembersInjector.injectMembers(fenceImeiFragment);
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    settingFragmentMembersInjector.injectMembers(settingFragment);
  }

  /**
   * Both setters must be called before build(). A null argument fails at the setter, and a missing
   * value fails at build().
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule is checked before applicationComponent, so the first missing one is the one
     * reported.
     */
    public ScLiveMainImeiActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerScLiveMainImeiActivityComponent(this);
    }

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
