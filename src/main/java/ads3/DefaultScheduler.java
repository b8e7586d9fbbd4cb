/*
 * Schedules transport events off the caller's thread: send wraps the callback, context and event
 * in a DispatchTask with task id 0 and hands it to the executor. The collaborators are fixed at
 * construction, and that task reads the backend registry and synchronization guard held here.
 */
package ads3;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultScheduler implements EventSender {
  /**
   * Logger named after TransportRuntime, shared with DispatchTask for its scheduling warnings.
   */
  public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
  public final Executor executor;
  public final BackendRegistry backends;
  public final SynchronizationGuard workScheduler;
  public final EventStore eventStore;
  public final com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler clock;

  public DefaultScheduler(Executor executor, BackendRegistry backends,
                          com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler clock, EventStore eventStore, SynchronizationGuard workScheduler) {
    this.executor = executor;
    this.backends = backends;
    this.clock = clock;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
  }

  @Override
  public final void send(TransportScheduleCallback callback, EventInternal transportContext, TransportContext stringUtils) {
    // The arguments are reordered for DispatchTask, whose constructor takes the context before the
    // callback and the event as its last object.
    executor
        .execute(new DispatchTask(this, stringUtils, callback, transportContext, 0));
  }
}
