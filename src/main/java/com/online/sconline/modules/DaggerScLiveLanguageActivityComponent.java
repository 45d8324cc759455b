/*
 * Wires a ScLiveLanguageActivity: the Builder takes an ActivityModule and an ApplicationComponent,
 * build() verifies both, and initialize() derives providers consumed by a two-level injector
 * chain. The bus and data store are requested from the ApplicationComponent each time, while the
 * activity and FragmentManager are created once and cached for this component. Injection fills the
 * BaseActivity fields and also gives the language activity its own data store reference.
 */
package com.online.sconline.modules;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.online.sconline.activities.BaseActivity;
import com.online.sconline.activities.BaseActivity_MembersInjector;
import com.online.sconline.activities.ScLiveLanguageActivity;
import com.online.sconline.activities.ScLiveLanguageActivity_MembersInjector;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ActivityModule_ActivityFactory;
import com.online.sconline.modules.baselib.ActivityModule_FragmentManagerFactory;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerScLiveLanguageActivityComponent implements ScLiveLanguageActivityComponent {
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  private Provider<Bus> eventBusProvider;
  private Provider<DataStore> dataStoreProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<ScLiveLanguageActivity> scLiveLanguageActivityMembersInjector;

  private DaggerScLiveLanguageActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // get() does not cache; it calls eventBus() every time and throws NullPointerException on a
    // null result instead of injecting it.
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
    // This one provider feeds both the base injector and the language activity's injector, so both
    // levels draw from the same ApplicationComponent source.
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
    // Scoped, so activity() always returns the first instance; it must be assigned before the
    // FragmentManager provider, which captures this field when created.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.fragmentManagerProvider = ScopedProvider.create(ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    // FragmentActivity itself has nothing injected, hence the no-op parent; the base injector then
    // supplies the bus, FragmentManager and data store.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider, dataStoreProvider);
    // It is passed the base injector, so one inject() call covers both the inherited fields and
    // the activity's own.
    this.scLiveLanguageActivityMembersInjector = ScLiveLanguageActivity_MembersInjector.create(baseActivityMembersInjector, dataStoreProvider);
  }

  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  @Override
  public FragmentManager fragmentManager() {
    return fragmentManagerProvider.get();
  }

  @Override
  public void inject(ScLiveLanguageActivity activity) {
    scLiveLanguageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both setters are required; a missing one raises IllegalStateException here rather than a
     * NullPointerException once a provider is used.
     */
    public ScLiveLanguageActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerScLiveLanguageActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Null is rejected immediately, and a second call just replaces the earlier value before
     * build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
