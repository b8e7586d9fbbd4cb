/*
 * Provider-backed factory: every get call asks each of the five providers for a value and builds a
 * new DefaultScheduler from them, so calls never share a scheduler. Which provider fills which
 * scheduler role is set here and must match the order of the DefaultScheduler constructor
 * parameters.
 */
package ads3;


import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import providers.MediaSource;

import factories.Factory;

import backend.CacheEntry;

import work.WorkScheduler;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory {
  public final MediaSource<Executor> executorProvider;
  public final MediaSource<CacheEntry> backendsProvider;
  public final MediaSource<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> clockProvider;
  public final MediaSource<EventStore> storeProvider;
  public final MediaSource<WorkScheduler> workerProvider;

  public SchedulerFactory(
      MediaSource executorProvider,
      MediaSource backendsProvider,
      ExceptionInfoFactory clockProvider,
      MediaSource storeProvider,
      MediaSource workerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.clockProvider = clockProvider;
    this.storeProvider = storeProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public final Object get() {
    Executor executor = executorProvider.get();
    CacheEntry backends = backendsProvider.get();
    com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler clock = clockProvider.get();
    EventStore eventStore = storeProvider.get();
    WorkScheduler workScheduler = workerProvider.get();
    // The clock provider's value fills the scheduler's WorkScheduler slot, and the worker
    // provider's value fills its SynchronizationGuard slot.
    DefaultScheduler scheduler = new DefaultScheduler(executor, backends, clock,
        eventStore, workScheduler);
    return scheduler;
  }
}
