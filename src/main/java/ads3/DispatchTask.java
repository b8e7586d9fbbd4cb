/*
 * Runs one unit of deferred work chosen by taskId, and the Object fields are cast per branch, so
 * callers must pass the types that branch expects. For task 0, DefaultScheduler.send passes
 * itself, the TransportContext, the callback and the EventInternal, and the callback gets one
 * onSchedule call whether scheduling succeeds or fails.
 */
package ads3;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import android.content.Context;

import com.inmobi.media.Q5;
import com.inmobi.media.X5;

import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;



/**
 * Task 0 hands an event to its registered transport backend; any other task id
 * forwards the arguments to {@link X5}.
 */
public final class DispatchTask implements Runnable {
  /**
   * Selects the branch in run: 0 is the scheduling path, and every other value takes the default
   * branch.
   */
  public final int taskId;
  public final Object scheduler;
  public final Object event;
  public final Object callback;
  public final Object request;

  public DispatchTask(Object scheduler, Object event, Object callback, Object request, int taskId) {
    this.taskId = taskId;
    this.scheduler = scheduler;
    this.event = event;
    this.callback = callback;
    this.request = request;
  }

  @Override
  public final void run() {
    switch(taskId) {
      case 0: {
        DefaultScheduler defaultScheduler = (DefaultScheduler) scheduler;
        TransportContext transportEvent = (TransportContext) event;
        TransportScheduleCallback host = (TransportScheduleCallback) callback;
        EventInternal transportRequest = (EventInternal) request;
        Logger logger = DefaultScheduler.LOGGER;
        try {
          // Backends are looked up by the context's backend name, and an unknown name yields null
          // rather than an exception.
          TransportBackend transportBackend = defaultScheduler.backends.get(transportEvent.getBackendName());
          if (transportBackend == null) {
            String message = String.format("Transport backend '%s' is not registered",
                transportEvent.getBackendName());
            logger.warning(message);
            host.onSchedule(new IllegalArgumentException(message));
          } else {
            // The critical section receives the event as decorated by the backend, not the
            // original.
            EventInternal context = transportBackend.decorate(transportRequest);
            defaultScheduler.workScheduler.runCriticalSection(new CallbackAdapter(defaultScheduler, transportEvent, context, 0));
            // Success is reported only after the guarded section returns; if it throws, the catch
            // below reports the exception instead.
            host.onSchedule(null);
          }
        } catch (Exception ex) {
          logger.warning("Error scheduling event " + ex.getMessage());
          host.onSchedule(ex);
        }
        return;
      }
      default: {
        X5.a((X5) scheduler, (Context) event, (String) callback, (Q5) request);
        return;
      }
    }
  }
}
