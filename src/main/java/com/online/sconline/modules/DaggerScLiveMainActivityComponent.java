/*
 * Builds the per-activity object graph for the main screen and its fragments. A Builder collects
 * an ActivityModule and an ApplicationComponent, and build() checks that both are present. The
 * constructor then wires every provider and members injector once, in initialize().
 * Application-wide objects (event bus, data store, account and operation APIs) are fetched from
 * the ApplicationComponent on every request, while the activity and its FragmentManager are cached
 * per component instance. Each inject method passes its target to a prebuilt injector, which fills
 * the base-class fields first and then the subclass fields. Any accessor or inject call is valid
 * only after build() has returned the component.
 */
package com.online.sconline.modules;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.online.sconline.activities.BaseActivity;
import com.online.sconline.activities.BaseActivity_MembersInjector;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.BaseFragment_MembersInjector;
import com.online.sconline.activities.ScLiveChangePasswdActivity;
import com.online.sconline.activities.ScLiveChangePasswdActivity_MembersInjector;
import com.online.sconline.activities.ScLiveFenceDeleteActivity;
import com.online.sconline.activities.ScLiveFenceDeleteActivity_MembersInjector;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveReportFromActivity;
import com.online.sconline.activities.ScLiveReportFromActivity_MembersInjector;
import com.online.sconline.activities.ScLiveTheCarMainActivity;
import com.online.sconline.fragment.AllLocationFragment;
import com.online.sconline.fragment.AllLocationFragment_MembersInjector;
import com.online.sconline.fragment.CommandFragment;
import com.online.sconline.fragment.CommandFragment_MembersInjector;
import com.online.sconline.fragment.DeviceListFragment;
import com.online.sconline.fragment.DeviceListFragment_MembersInjector;
import com.online.sconline.fragment.DevicesFragment;
import com.online.sconline.fragment.FenceFragment;
import com.online.sconline.fragment.FenceFragment_MembersInjector;
import com.online.sconline.fragment.ReportFromDeviceListFragment;
import com.online.sconline.fragment.ReportFromDeviceListFragment_MembersInjector;
import com.online.sconline.fragment.ReportFromFragment;
import com.online.sconline.fragment.ReportFromTypeFragment;
import com.online.sconline.fragment.ReportFromTypeFragment_MembersInjector;
import com.online.sconline.fragment.SettingFragment;
import com.online.sconline.fragment.SettingFragment_MembersInjector;
import com.online.sconline.fragment.StreetSpotFragment;
import com.online.sconline.fragment.StreetSpotFragment_MembersInjector;
import com.online.sconline.fragment.TheCarMainFragment;
import com.online.sconline.fragment.TheCarMainFragment_MembersInjector;
import com.online.sconline.fragment.TrackFragment;
import com.online.sconline.fragment.TrackFragment_MembersInjector;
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

public final class DaggerScLiveMainActivityComponent implements ScLiveMainActivityComponent {
  /**
   * The two activity-level providers are wrapped in ScopedProvider in initialize(), so repeated
   * get() calls on one component return the same instance.
   */
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  /**
   * These are unscoped bridges to the ApplicationComponent: each get() calls the matching accessor
   * again, so any caching of these objects happens in that component, not here.
   */
  private Provider<Bus> eventBusProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<AccountAPI> accountProvider;
  private Provider<OperationAPI> operationProvider;
  /**
   * There is one injector per injectable type. Subclass injectors hold the matching base injector,
   * so inherited fields are always set before the subclass's own fields.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<ScLiveMainActivity> scLiveMainActivityMembersInjector;
  private MembersInjector<ScLiveChangePasswdActivity> scLiveChangePasswdActivityMembersInjector;
  private MembersInjector<ScLiveFenceDeleteActivity> scLiveFenceDeleteActivityMembersInjector;
  private MembersInjector<ScLiveReportFromActivity> scLiveReportFromActivityMembersInjector;
  private MembersInjector<ScLiveTheCarMainActivity> scLiveTheCarMainActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<DevicesFragment> devicesFragmentMembersInjector;
  private MembersInjector<TrackFragment> trackFragmentMembersInjector;
  private MembersInjector<AllLocationFragment> allLocationFragmentMembersInjector;
  private MembersInjector<CommandFragment> commandFragmentMembersInjector;
  private MembersInjector<FenceFragment> fenceFragmentMembersInjector;
  private MembersInjector<StreetSpotFragment> streetSpotFragmentMembersInjector;
  private MembersInjector<SettingFragment> settingFragmentMembersInjector;
  private MembersInjector<TheCarMainFragment> theCarMainFragmentMembersInjector;
  private MembersInjector<ReportFromFragment> reportFromFragmentMembersInjector;
  private MembersInjector<DeviceListFragment> deviceListFragmentMembersInjector;
  private MembersInjector<ReportFromTypeFragment> reportFromTypeFragmentMembersInjector;
  private MembersInjector<ReportFromDeviceListFragment> reportFromDeviceListFragmentMembersInjector;

  /**
   * The constructor is private, so instances only come from Builder.build(), which has already
   * rejected missing dependencies. The assert fires only when assertions are enabled.
   */
  private DaggerScLiveMainActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The bridge providers and activityProvider must exist before they are
   * passed to fragmentManagerProvider and to the injector factories. Those factories keep the
   * references they are given, so moving an injector above its provider would hand it null.
   */
  private void initialize(final Builder builder) {
    this.eventBusProvider = new Factory<Bus>() {
      // The application component is read from the builder once, when this factory is built.
      // Setting a different component on the builder afterwards does not affect it.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        Bus provided = applicationComponent.eventBus();
        // A null from the application component becomes an immediate NullPointerException here,
        // instead of being injected into a field and failing later.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The data store, account API and operation API bridges below follow the same pattern: one
    // fresh call to the application component per get(), with null rejected.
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
    // ScopedProvider keeps the first result, so activity() and every injector see the same
    // FragmentActivity for the life of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // This is built on the scoped activityProvider, so the FragmentManager is obtained from that
    // one cached activity and is then cached itself.
    this.fragmentManagerProvider = ScopedProvider.create(ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    // The base activity injector uses noOp as its parent because there is no further superclass to
    // fill. It receives the bus, FragmentManager and data store providers in the order that
    // BaseActivity_MembersInjector.create takes them.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider, dataStoreProvider);
    // This injector only delegates to the base activity injector, so only the inherited fields are
    // filled. The same holds for ScLiveTheCarMainActivity below.
    this.scLiveMainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // The password-change screen receives the base fields plus the data store, the operation API
    // and the account API.
    this.scLiveChangePasswdActivityMembersInjector = ScLiveChangePasswdActivity_MembersInjector.create(baseActivityMembersInjector, dataStoreProvider, operationProvider, accountProvider);
    this.scLiveFenceDeleteActivityMembersInjector = ScLiveFenceDeleteActivity_MembersInjector.create(baseActivityMembersInjector, operationProvider);
    this.scLiveReportFromActivityMembersInjector = ScLiveReportFromActivity_MembersInjector.create(baseActivityMembersInjector, dataStoreProvider, operationProvider);
    this.scLiveTheCarMainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // Fragments get their own base injector, which supplies only the bus and the FragmentManager.
    // Fragments that need the data store receive it through their own injector.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), eventBusProvider, fragmentManagerProvider);
    // DevicesFragment only delegates to the base fragment injector, and ReportFromFragment does
    // the same further down.
    this.devicesFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.trackFragmentMembersInjector = TrackFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.allLocationFragmentMembersInjector = AllLocationFragment_MembersInjector.create(baseFragmentMembersInjector, operationProvider);
    this.commandFragmentMembersInjector = CommandFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.fenceFragmentMembersInjector = FenceFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.streetSpotFragmentMembersInjector = StreetSpotFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    // SettingFragment is the only fragment here that is given the account API instead of the
    // operation API.
    this.settingFragmentMembersInjector = SettingFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, accountProvider);
    this.theCarMainFragmentMembersInjector = TheCarMainFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.reportFromFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.deviceListFragmentMembersInjector = DeviceListFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.reportFromTypeFragmentMembersInjector = ReportFromTypeFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.reportFromDeviceListFragmentMembersInjector = ReportFromDeviceListFragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider, operationProvider);
  }

  /**
   * Because the provider is scoped, repeated calls return the same cached activity.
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
   * Overloads are chosen by the argument's static type. A subclass instance passed as a
   * BaseActivity therefore gets only the base fields injected.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScLiveMainActivity activity) {
    scLiveMainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScLiveChangePasswdActivity scLiveChangePasswdActivity) {
    scLiveChangePasswdActivityMembersInjector.injectMembers(scLiveChangePasswdActivity);
  }

  @Override
  public void inject(ScLiveFenceDeleteActivity scLiveFenceDeleteActivity) {
    scLiveFenceDeleteActivityMembersInjector.injectMembers(scLiveFenceDeleteActivity);
  }

  @Override
  public void inject(ScLiveReportFromActivity scLiveReportFromActivity) {
    scLiveReportFromActivityMembersInjector.injectMembers(scLiveReportFromActivity);
  }

  @Override
  public void inject(ScLiveTheCarMainActivity scLiveTheCarMainActivity) {
    scLiveTheCarMainActivityMembersInjector.injectMembers(scLiveTheCarMainActivity);
  }

  @Override
  public void inject(DevicesFragment devicesFragment) {
    devicesFragmentMembersInjector.injectMembers(devicesFragment);
  }

  @Override
  public void inject(TrackFragment trackFragment) {
    trackFragmentMembersInjector.injectMembers(trackFragment);
  }

  @Override
  public void inject(AllLocationFragment allLocationFragment) {
    allLocationFragmentMembersInjector.injectMembers(allLocationFragment);
  }

  @Override
  public void inject(CommandFragment commandFragment) {
    commandFragmentMembersInjector.injectMembers(commandFragment);
  }

  @Override
  public void inject(FenceFragment fenceFragment) {
    fenceFragmentMembersInjector.injectMembers(fenceFragment);
  }

  @Override
  public void inject(StreetSpotFragment streetSpotFragment) {
    streetSpotFragmentMembersInjector.injectMembers(streetSpotFragment);
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    settingFragmentMembersInjector.injectMembers(settingFragment);
  }

  @Override
  public void inject(TheCarMainFragment theCarMainFragment) {
    theCarMainFragmentMembersInjector.injectMembers(theCarMainFragment);
  }

  @Override
  public void inject(ReportFromFragment reportFromFragment) {
    reportFromFragmentMembersInjector.injectMembers(reportFromFragment);
  }

  @Override
  public void inject(DeviceListFragment deviceListFragment) {
    deviceListFragmentMembersInjector.injectMembers(deviceListFragment);
  }

  @Override
  public void inject(ReportFromTypeFragment reportFromTypeFragment) {
    reportFromTypeFragmentMembersInjector.injectMembers(reportFromTypeFragment);
  }

  @Override
  public void inject(ReportFromDeviceListFragment reportFromDeviceListFragment) {
    reportFromDeviceListFragmentMembersInjector.injectMembers(reportFromDeviceListFragment);
  }

  /**
   * Both setters must be called before build(). Calling a setter twice keeps only the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The activity module is checked first, so when both values are missing the error names
     * activityModule.
     */
    public ScLiveMainActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerScLiveMainActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null is rejected at set time with NullPointerException. This is distinct from the
      // IllegalStateException that build() throws when a setter was never called.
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
