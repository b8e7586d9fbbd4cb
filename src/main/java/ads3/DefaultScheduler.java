package ads3;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import transport.StringUtils;
import transport.TransportContext;
import transport.TransportRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callbacks.Host;

import backend.CacheEntry;

import work.WorkScheduler;

public final class DefaultScheduler implements EventSender {
  public static final Logger LOGGER = Logger.getLogger(TransportRegistry.class.getName());
  public final Executor executor;
  public final CacheEntry backends;
  public final WorkScheduler workScheduler;
  public final EventStore eventStore;
  public final com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler clock;

  public DefaultScheduler(Executor executor, CacheEntry backends,
                          com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler clock, EventStore eventStore, WorkScheduler workScheduler) {
    this.executor = executor;
    this.backends = backends;
    this.clock = clock;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
  }

  @Override
  public final void send(Host callback, TransportContext transportContext, StringUtils stringUtils) {
    executor
        .execute(new DispatchTask(this, stringUtils, callback, transportContext, 0));
  }
}
