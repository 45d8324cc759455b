/*
 * Wires the networking stack: one singleton OkHttpClient with 30 second timeouts feeds three
 * Retrofit RestAdapters sharing one Gson converter and logger. The auth adapter serves
 * AccessTokenAPI, the regular adapter serves AccountAPI and OperationAPI and runs calls on the
 * AuthorizeExecutor, and the address adapter serves GeocoderAddressAPI. Interceptors read the
 * token and language from DataStore at send time, so changes apply to later requests without
 * rebuilding adapters.
 */
package com.online.sconline.modules.baselib;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.online.sconline.language.LanguageManager;
import com.online.sconline.models.ResultStatus;
import com.online.sconline.models.profile.CarOperationType;
import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.AuthorizeExecutor;
import com.online.sconline.network.GeocoderAddressAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.task.BackgroundExecutor;
import com.online.sconline.task.BackgroundExecutorService;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

@Module
public class ApiModule {

    // Adapters

    @Provides
    @Singleton
    AccessTokenAPI accessToken(@Named("auth") RestAdapter adapter) {
        return adapter.create(AccessTokenAPI.class);
    }

    @Provides
    @Singleton
    AccountAPI account(@Named("regular") RestAdapter adapter) {
        return adapter.create(AccountAPI.class);
    }

    @Provides
    @Singleton
    OperationAPI operation(@Named("regular") RestAdapter adapter) {
        return adapter.create(OperationAPI.class);
    }

    @Provides
    @Singleton
    GeocoderAddressAPI geocoderaddress(@Named("address") RestAdapter adapter) {
        return adapter.create(GeocoderAddressAPI.class);
    }

    @Provides
    @Named("auth")
    @Singleton
    RestAdapter authAdapter(@Named("regular")
                            Client client,
                            Converter converter,
                            RestAdapter.Log log,
                            @Named("auth")
                            RequestInterceptor interceptor,
                            RestAdapter.LogLevel logLevel) {
        return new RestAdapter.Builder()
                .setEndpoint(Constants.serverurl)
                .setClient(client)
                .setConverter(converter)
                .setRequestInterceptor(interceptor)
                .setLog(log)
                .setLogLevel(logLevel)
                .build();
    }

    @Provides
    @Named("regular")
    @Singleton
    RestAdapter regularAdapter(@Named("regular")
                               Client client,
                               Converter converter,
                               RestAdapter.Log log,
                               RestAdapter.LogLevel logLevel,
                               @Named("regular")
                               RequestInterceptor interceptor,
                               Executor executor) {
        return new RestAdapter.Builder()
                .setEndpoint(Constants.serverurl)
                .setClient(client)
                .setConverter(converter)
                .setLog(log)
                .setLogLevel(logLevel)
                .setRequestInterceptor(interceptor)
                .setExecutors(executor, new MainThreadExecutor())
                .build();
    }

    @Provides
    @Named("address")
    @Singleton
    RestAdapter addressAdapter(@Named("address")
                               Client client,
                               Converter converter,
                               RestAdapter.Log log,
                               RestAdapter.LogLevel logLevel) {
        // There is no interceptor, so neither the token nor the lang header is sent to the
        // geocoding host. Its endpoint is Constants.geocoderurl, set from the manifest.
        return new RestAdapter.Builder()
                .setEndpoint(Constants.geocoderurl)
                .setClient(client)
                .setConverter(converter)
                .setLog(log)
                .setLogLevel(logLevel)
                .build();
    }

    // Client

    @Provides
    @Named("regular")
    @Singleton
    Client regularclient(@Named("regular") OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }

    @Provides
    @Named("address")
    @Singleton
    Client addressclient(@Named("regular") OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }

    @Provides
    @Named("regular")
    @Singleton
    OkHttpClient okClient() {
        // Connect, read and write each time out separately after 30 seconds; the read limit
        // applies to each socket read rather than to the whole response.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        return okHttpClient;
    }

    // Converter

    @Provides
    @Singleton
    Converter converter(Gson gson) {
        return new GsonConverter(gson);
    }

    // Gson

    @Provides
    @Singleton
    Gson gson() {
        // Dates are read and written as local date-time text with a literal T and second
        // precision, no zone or milliseconds; ResultStatus and CarOperationType use their own
        // Serializer classes instead of Gson's default field mapping.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapter(ResultStatus.class, new ResultStatus.Serializer())
                .registerTypeAdapter(CarOperationType.class, new CarOperationType.Serializer())
                .create();
    }

    // Logging

    @Provides
    @Singleton
    RestAdapter.Log log() {
        return new RestAdapter.Log() {
            @Override
            public void log(String msg) {
                Log.d("ApiModule", msg);
            }
        };
    }

    @Provides
    @Singleton
    RestAdapter.LogLevel logLevel() {
        // Headers carry the access token, so only request lines are logged
        return RestAdapter.LogLevel.BASIC;
    }

    // Interceptor

    @Provides
    @Named("regular")
    @Singleton
    RequestInterceptor regularInterceptor(final DataStore dataStore) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // String.format with %s turns a null stored token into the text null, so this
                // header is added on every request even when no token is stored.
                request.addHeader("token",
                        String.format("%s", dataStore.getAccessToken())
                );
                // LanguageManager maps the stored language setting to the header value on each
                // request, so a language switch affects the next call.
                request.addHeader("lang", LanguageManager.getLanuageStr(dataStore.getCurrentlanguage()));
            }
        };
    }

    @Provides
    @Named("auth")
    @Singleton
    RequestInterceptor authInterceptor(final DataStore dataStore) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Token requests never read the stored token; only the language header below is
                // filled from DataStore.
                request.addHeader("token",
                        null
                );
                request.addHeader("lang", LanguageManager.getLanuageStr(dataStore.getCurrentlanguage()));
            }
        };
    }

    // Executor

    @Provides
    @Singleton
    Executor executor(BackgroundExecutor executor, TokenRefresher tokenRefresher) {
        // AuthorizeExecutor runs work on the background pool and also holds the TokenRefresher;
        // only the regular adapter uses this Executor.
        return new AuthorizeExecutor(executor, tokenRefresher);
    }

    @Provides
    @Singleton
    BackgroundExecutor backgroundExecutor(ExecutorService executorService) {
        return new BackgroundExecutorService(executorService);
    }

    @Provides
    @Singleton
    ExecutorService executorService() {
        // Pool size is the core count with a floor of two, e.g. one core gives two threads and
        // eight cores give eight; the fixed pool never grows, so further requests wait in its
        // queue.
        int cpunum = PublicClass.getCpuNumCores();
        if (cpunum < 2) {
            cpunum = 2;
        }
        return Executors.newFixedThreadPool(cpunum);
    }

    // Refresh Token

    @Provides
    @Singleton
    TokenRefresher tokenRefresher(DataStore dataStore, AccessTokenAPI accessTokenAPI) {
        // Built from DataStore and the auth adapter's AccessTokenAPI, which keeps it outside the
        // regular adapter's executor chain.
        return new TokenRefresher(dataStore, accessTokenAPI);
    }

}
