/*
 * Wires a PullDataService without any activity scope: build() needs only an ApplicationComponent,
 * and initialize() wraps its bus, data store, operation API and geocoder API in providers that the
 * service injector reads when inject() runs. No provider here caches anything, so each get() goes
 * back to the ApplicationComponent. Nothing is injected at the Service level; all injected fields
 * belong to PullDataService.
 */
package com.online.sconline.modules;

import android.app.Service;

import com.online.sconline.activities.PullDataService;
import com.online.sconline.activities.PullDataService_MembersInjector;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.network.GeocoderAddressAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPullDataServiceComponent implements PullDataServiceComponent {
  private Provider<Bus> eventBusProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<OperationAPI> operationProvider;
  private Provider<GeocoderAddressAPI> geocoderaddressProvider;
  private MembersInjector<PullDataService> pullDataServiceMembersInjector;

  private DaggerPullDataServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each factory copies the application component reference from the builder when it is created
    // and throws NullPointerException if the component returns null, so a missing binding shows up
    // during inject(), not build().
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
    // Built before the injector on the next line, which captures all four provider fields as they
    // stand; moving any assignment below it would hand the injector a null provider.
    this.geocoderaddressProvider = new Factory<GeocoderAddressAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public GeocoderAddressAPI get() {
        GeocoderAddressAPI provided = applicationComponent.geocoderaddress();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Unlike the activity components, there is no FragmentManager or activity provider here, so
    // the service can be injected without an ActivityModule.
    this.pullDataServiceMembersInjector = PullDataService_MembersInjector.create(MembersInjectors.<Service>noOp(), operationProvider, geocoderaddressProvider, dataStoreProvider, eventBusProvider);
  }

  @Override
  public void inject(PullDataService service) {
    pullDataServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only the application component is checked; calling build() without it throws
     * IllegalStateException, and each call returns a separate component.
     */
    public PullDataServiceComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPullDataServiceComponent(this);
    }

    /**
     * Null is refused here with a NullPointerException naming the argument, so build() can only
     * fail when this setter was never called.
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
