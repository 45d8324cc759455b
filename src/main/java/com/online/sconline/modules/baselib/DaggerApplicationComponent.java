/*
 * Wires the application's object graph: the Builder collects the three modules, initialize chains
 * one provider per binding, and the accessor methods hand out the results. Every binding is
 * wrapped in ScopedProvider, so nothing is built during initialize; the first get() on a provider
 * constructs its value, recursively pulling its dependencies, and later calls return the same
 * instance for the life of this component. Preferences flow from Application to SharedPreferences
 * to the typed preference objects and into DataStore, which in turn feeds the interceptors, the
 * token refresher and the REST adapters that back the API accessors.
 */
package com.online.sconline.modules.baselib;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.GeocoderAddressAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.BooleanPreference;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.preferences.IntPreference;
import com.online.sconline.preferences.LongPreference;
import com.online.sconline.preferences.StringPreference;
import com.online.sconline.task.BackgroundExecutor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * One provider per binding; each is assigned once in initialize, and a field can only be built
   * after the fields it depends on.
   */
  private Provider<OkHttpClient> okClientProvider;
  private Provider<Client> regularclientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Converter> converterProvider;
  private Provider<RestAdapter.Log> logProvider;
  private Provider<Application> applicationProvider;
  private Provider<SharedPreferences> preferencesProvider;
  private Provider<StringPreference> emailProvider;
  private Provider<StringPreference> passwordProvider;
  private Provider<BooleanPreference> savePasswordProvider;
  private Provider<BooleanPreference> autoLoginProvider;
  private Provider<StringPreference> accessTokenProvider;
  private Provider<StringPreference> tokenTypeProvider;
  private Provider<LongPreference> expiresProvider;
  private Provider<StringPreference> profileProvider;
  private Provider<IntPreference> userTypeProvider;
  private Provider<StringPreference> clientIdProvider;
  private Provider<StringPreference> userNameProvider;
  private Provider<StringPreference> carIdProvider;
  private Provider<StringPreference> carNameProvider;
  private Provider<BooleanPreference> isLoginProvider;
  private Provider<IntPreference> currentLanguageProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<RequestInterceptor> authInterceptorProvider;
  private Provider<RestAdapter.LogLevel> logLevelProvider;
  private Provider<RestAdapter> authAdapterProvider;
  private Provider<AccessTokenAPI> accessTokenApiProvider;
  private Provider<RequestInterceptor> regularInterceptorProvider;
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<BackgroundExecutor> backgroundExecutorProvider;
  private Provider<TokenRefresher> tokenRefresherProvider;
  private Provider<Executor> executorProvider;
  private Provider<RestAdapter> regularAdapterProvider;
  private Provider<AccountAPI> accountProvider;
  private Provider<OperationAPI> operationProvider;
  private Provider<Client> addressclientProvider;
  private Provider<RestAdapter> addressAdapterProvider;
  private Provider<GeocoderAddressAPI> geocoderaddressProvider;
  private Provider<Bus> eventBusProvider;

  /**
   * Private so instances come only from Builder.build(), which has already filled in every module
   * before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Statement order is a dependency order: each factory captures the provider fields passed to it
   * at that moment, so a field used before its own assignment would be captured as null, and the
   * factory asserts do not run when assertions are off. For example tokenRefresherProvider needs
   * dataStoreProvider and accessTokenApiProvider, which are assigned several statements above it.
   */
  private void initialize(final Builder builder) {  
    // This one OkHttpClient is shared by both the regular client and the address client further
    // down.
    this.okClientProvider = ScopedProvider.create(ApiModule_OkClientFactory.create(builder.apiModule));
    this.regularclientProvider = ScopedProvider.create(ApiModule_RegularclientFactory.create(builder.apiModule, okClientProvider));
    this.gsonProvider = ScopedProvider.create(ApiModule_GsonFactory.create(builder.apiModule));
    this.converterProvider = ScopedProvider.create(ApiModule_ConverterFactory.create(builder.apiModule, gsonProvider));
    this.logProvider = ScopedProvider.create(ApiModule_LogFactory.create(builder.apiModule));
    // Application comes from the caller-supplied ApplicationModule and is the root of the
    // preference chain: SharedPreferences needs it, and every typed preference below needs
    // SharedPreferences.
    this.applicationProvider = ScopedProvider.create(ApplicationModule_ApplicationFactory.create(builder.applicationModule));
    this.preferencesProvider = ScopedProvider.create(PreferenceModule_PreferencesFactory.create(builder.preferenceModule, applicationProvider));
    this.emailProvider = ScopedProvider.create(PreferenceModule_EmailFactory.create(builder.preferenceModule, preferencesProvider));
    this.passwordProvider = ScopedProvider.create(PreferenceModule_PasswordFactory.create(builder.preferenceModule, preferencesProvider));
    this.savePasswordProvider = ScopedProvider.create(PreferenceModule_SavePasswordFactory.create(builder.preferenceModule, preferencesProvider));
    this.autoLoginProvider = ScopedProvider.create(PreferenceModule_AutoLoginFactory.create(builder.preferenceModule, preferencesProvider));
    this.accessTokenProvider = ScopedProvider.create(PreferenceModule_AccessTokenFactory.create(builder.preferenceModule, preferencesProvider));
    this.tokenTypeProvider = ScopedProvider.create(PreferenceModule_TokenTypeFactory.create(builder.preferenceModule, preferencesProvider));
    this.expiresProvider = ScopedProvider.create(PreferenceModule_ExpiresFactory.create(builder.preferenceModule, preferencesProvider));
    this.profileProvider = ScopedProvider.create(PreferenceModule_ProfileFactory.create(builder.preferenceModule, preferencesProvider));
    this.userTypeProvider = ScopedProvider.create(PreferenceModule_UserTypeFactory.create(builder.preferenceModule, preferencesProvider));
    this.clientIdProvider = ScopedProvider.create(PreferenceModule_ClientIdFactory.create(builder.preferenceModule, preferencesProvider));
    this.userNameProvider = ScopedProvider.create(PreferenceModule_UserNameFactory.create(builder.preferenceModule, preferencesProvider));
    this.carIdProvider = ScopedProvider.create(PreferenceModule_CarIdFactory.create(builder.preferenceModule, preferencesProvider));
    this.carNameProvider = ScopedProvider.create(PreferenceModule_CarNameFactory.create(builder.preferenceModule, preferencesProvider));
    this.isLoginProvider = ScopedProvider.create(PreferenceModule_IsLoginFactory.create(builder.preferenceModule, preferencesProvider));
    this.currentLanguageProvider = ScopedProvider.create(PreferenceModule_CurrentLanguageFactory.create(builder.preferenceModule, preferencesProvider));
    // DataStore takes all fifteen named preferences plus the shared Gson, so it can only be
    // assigned after each of those providers; the arguments are positional and several share a
    // type, so their order must match the module's dataStore parameters.
    this.dataStoreProvider = ScopedProvider.create(PreferenceModule_DataStoreFactory.create(builder.preferenceModule, emailProvider, passwordProvider, savePasswordProvider, autoLoginProvider, accessTokenProvider, tokenTypeProvider, expiresProvider, profileProvider, userTypeProvider, clientIdProvider, userNameProvider, carIdProvider, carNameProvider, isLoginProvider, currentLanguageProvider, gsonProvider));
    // The auth interceptor and the regular interceptor below are two separate bindings over the
    // same DataStore instance.
    this.authInterceptorProvider = ScopedProvider.create(ApiModule_AuthInterceptorFactory.create(builder.apiModule, dataStoreProvider));
    this.logLevelProvider = ScopedProvider.create(ApiModule_LogLevelFactory.create(builder.apiModule));
    // The auth adapter gets the auth interceptor but no executor, and backs only the
    // AccessTokenAPI.
    this.authAdapterProvider = ScopedProvider.create(ApiModule_AuthAdapterFactory.create(builder.apiModule, regularclientProvider, converterProvider, logProvider, authInterceptorProvider, logLevelProvider));
    this.accessTokenApiProvider = ScopedProvider.create(ApiModule_AccessTokenFactory.create(builder.apiModule, authAdapterProvider));
    this.regularInterceptorProvider = ScopedProvider.create(ApiModule_RegularInterceptorFactory.create(builder.apiModule, dataStoreProvider));
    this.executorServiceProvider = ScopedProvider.create(ApiModule_ExecutorServiceFactory.create(builder.apiModule));
    this.backgroundExecutorProvider = ScopedProvider.create(ApiModule_BackgroundExecutorFactory.create(builder.apiModule, executorServiceProvider));
    // The token refresher depends on the AccessTokenAPI, so resolving it also builds the auth
    // adapter path; it is then combined with the background executor into the Executor handed to
    // the regular adapter.
    this.tokenRefresherProvider = ScopedProvider.create(ApiModule_TokenRefresherFactory.create(builder.apiModule, dataStoreProvider, accessTokenApiProvider));
    this.executorProvider = ScopedProvider.create(ApiModule_ExecutorFactory.create(builder.apiModule, backgroundExecutorProvider, tokenRefresherProvider));
    // The regular adapter combines the shared client, converter, log and log level with the
    // regular interceptor and that Executor; AccountAPI and OperationAPI both come from this one
    // adapter instance.
    this.regularAdapterProvider = ScopedProvider.create(ApiModule_RegularAdapterFactory.create(builder.apiModule, regularclientProvider, converterProvider, logProvider, logLevelProvider, regularInterceptorProvider, executorProvider));
    this.accountProvider = ScopedProvider.create(ApiModule_AccountFactory.create(builder.apiModule, regularAdapterProvider));
    this.operationProvider = ScopedProvider.create(ApiModule_OperationFactory.create(builder.apiModule, regularAdapterProvider));
    // The address client and adapter reuse the shared OkHttpClient, converter and logging but take
    // no interceptor or executor, and back only the GeocoderAddressAPI.
    this.addressclientProvider = ScopedProvider.create(ApiModule_AddressclientFactory.create(builder.apiModule, okClientProvider));
    this.addressAdapterProvider = ScopedProvider.create(ApiModule_AddressAdapterFactory.create(builder.apiModule, addressclientProvider, converterProvider, logProvider, logLevelProvider));
    this.geocoderaddressProvider = ScopedProvider.create(ApiModule_GeocoderaddressFactory.create(builder.apiModule, addressAdapterProvider));
    // The event Bus has no dependencies inside this graph, so its position in the order does not
    // matter.
    this.eventBusProvider = ScopedProvider.create(ApplicationModule_EventBusFactory.create(builder.applicationModule));
  }

  /**
   * Each accessor only calls get() on its scoped provider, so the first call builds the object and
   * its dependency chain and later calls return the same instance.
   */
  @Override
  public AccessTokenAPI accessToken() {
    return accessTokenApiProvider.get();
  }

  @Override
  public AccountAPI account() {
    return accountProvider.get();
  }

  @Override
  public OperationAPI operation() {
    return operationProvider.get();
  }

  @Override
  public GeocoderAddressAPI geocoderaddress() {
    return geocoderaddressProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Executor executor() {
    return executorProvider.get();
  }

  @Override
  public SharedPreferences preferences() {
    return preferencesProvider.get();
  }

  @Override
  public DataStore dataStore() {
    return dataStoreProvider.get();
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public Bus eventBus() {
    return eventBusProvider.get();
  }

  /**
   * Collects the modules; only ApplicationModule has to be supplied, the other two fall back to
   * default instances in build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private ApiModule apiModule;
    private PreferenceModule preferenceModule;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException when applicationModule was never set, since the Application
     * cannot be defaulted; each call returns a new component with its own singletons, sharing only
     * the module objects held by this builder.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      // Defaults are stored back on the builder, so a second build() reuses the same ApiModule and
      // PreferenceModule objects.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null immediately rather than waiting for build(); calling again replaces the earlier
     * module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {  
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {  
      if (preferenceModule == null) {
        throw new NullPointerException("preferenceModule");
      }
      this.preferenceModule = preferenceModule;
      return this;
    }
  }
}
