/*
 * Dagger factory that builds a new DBBackgroundExecutorService on each get call, taking the
 * ExecutorService from the injected provider at that moment.
 */
package com.online.sconline.database;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DBBackgroundExecutorService_Factory implements Factory<DBBackgroundExecutorService> {
  private final Provider<ExecutorService> executorServiceProvider;

  public DBBackgroundExecutorService_Factory(Provider<ExecutorService> executorServiceProvider) {  
    // Runs only when Java assertions are enabled; otherwise a null provider fails later, in get.
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public DBBackgroundExecutorService get() {  
    // No caching here, so each call yields a separate instance.
    return new DBBackgroundExecutorService(executorServiceProvider.get());
  }

  public static Factory<DBBackgroundExecutorService> create(Provider<ExecutorService> executorServiceProvider) {  
    return new DBBackgroundExecutorService_Factory(executorServiceProvider);
  }
}
