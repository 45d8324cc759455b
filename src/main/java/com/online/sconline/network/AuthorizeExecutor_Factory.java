/*
 * Injection factory for AuthorizeExecutor. It holds providers for the background executor and the
 * token refresher, and on each get() it takes one of each and builds a new AuthorizeExecutor.
 */
package com.online.sconline.network;

import com.online.sconline.task.BackgroundExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizeExecutor_Factory implements Factory<AuthorizeExecutor> {
    private final Provider<BackgroundExecutor> executorProvider;
    private final Provider<TokenRefresher> tokenRefresherProvider;

    public AuthorizeExecutor_Factory(Provider<BackgroundExecutor> executorProvider, Provider<TokenRefresher> tokenRefresherProvider) {  
        // These asserts run only when assertions are enabled; otherwise a null provider fails
        // later, at get().
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert tokenRefresherProvider != null;
        this.tokenRefresherProvider = tokenRefresherProvider;
    }

    @Override
    public AuthorizeExecutor get() {  
        return new AuthorizeExecutor(executorProvider.get(), tokenRefresherProvider.get());
    }

    /**
     * Static entry that wraps the two providers in a new factory.
     */
    public static Factory<AuthorizeExecutor> create(Provider<BackgroundExecutor> executorProvider, Provider<TokenRefresher> tokenRefresherProvider) {  
        return new AuthorizeExecutor_Factory(executorProvider, tokenRefresherProvider);
    }
}
