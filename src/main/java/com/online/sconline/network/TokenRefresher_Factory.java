/*
 * Injection factory for TokenRefresher. Each get() takes a DataStore and an AccessTokenAPI from
 * its providers and builds a new TokenRefresher, so the lock and refresh flag belong to that
 * instance alone.
 */
package com.online.sconline.network;

import com.online.sconline.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRefresher_Factory implements Factory<TokenRefresher> {
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<AccessTokenAPI> accessTokenAPIProvider;

    public TokenRefresher_Factory(Provider<DataStore> dataStoreProvider, Provider<AccessTokenAPI> accessTokenAPIProvider) {  
        // These asserts run only when assertions are enabled; otherwise a null provider goes
        // unnoticed until get().
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert accessTokenAPIProvider != null;
        this.accessTokenAPIProvider = accessTokenAPIProvider;
    }

    @Override
    public TokenRefresher get() {  
        return new TokenRefresher(dataStoreProvider.get(), accessTokenAPIProvider.get());
    }

    /**
     * Static entry that wraps the two providers in a new factory, in place of calling the
     * constructor directly.
     */
    public static Factory<TokenRefresher> create(Provider<DataStore> dataStoreProvider, Provider<AccessTokenAPI> accessTokenAPIProvider) {  
        return new TokenRefresher_Factory(dataStoreProvider, accessTokenAPIProvider);
    }
}
