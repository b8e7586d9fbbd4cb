package ads3;

import async.Log2;

import events.EventStore;

import providers.MediaSource;

import factories.Factory;

import backend.CacheEntry;

import work.WorkScheduler;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory {
  public final MediaSource<Executor> executorProvider;
  public final MediaSource<CacheEntry> backendsProvider;
  public final MediaSource<Log2> clockProvider;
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
    Log2 clock = clockProvider.get();
    EventStore eventStore = storeProvider.get();
    WorkScheduler workScheduler = workerProvider.get();
    DefaultScheduler scheduler = new DefaultScheduler(executor, backends, clock,
        eventStore, workScheduler);
    return scheduler;
  }
}
