/*
 * Builds a BackgroundExecutorService for Dagger injection. create wraps a Provider of
 * ExecutorService, and each get call asks that provider for an executor and builds a new service
 * around it.
 */
package com.online.sconline.task;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class BackgroundExecutorService_Factory implements Factory<BackgroundExecutorService> {
  private final Provider<ExecutorService> executorServiceProvider;

  public BackgroundExecutorService_Factory(Provider<ExecutorService> executorServiceProvider) {
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public BackgroundExecutorService get() {
    // Each call returns a distinct service, and whether the executor is shared depends on how the
    // provider is scoped.
    return new BackgroundExecutorService(executorServiceProvider.get());
  }

  public static Factory<BackgroundExecutorService> create(
      Provider<ExecutorService> executorServiceProvider) {
    return new BackgroundExecutorService_Factory(executorServiceProvider);
  }
}
