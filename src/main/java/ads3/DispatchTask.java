package ads3;

import transport.DialogShowListener;
import transport.TransportContext;
import transport.TransportEvent;

import android.content.Context;

import com.inmobi.media.Q5;
import com.inmobi.media.X5;

import java.util.logging.Logger;

import callbacks.Host;

import backend.AppInfoLoader;

/**
 * Task 0 hands an event to its registered transport backend; any other task id
 * forwards the arguments to {@link X5}.
 */
public final class DispatchTask implements Runnable {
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
        TransportEvent transportEvent = (TransportEvent) event;
        Host host = (Host) callback;
        DialogShowListener transportRequest = (DialogShowListener) request;
        Logger logger = DefaultScheduler.LOGGER;
        try {
          AppInfoLoader transportBackend = defaultScheduler.backends.get(transportEvent.getBackendName());
          if (transportBackend == null) {
            String message = String.format("Transport backend '%s' is not registered",
                transportEvent.getBackendName());
            logger.warning(message);
            host.complete(new IllegalArgumentException(message));
          } else {
            TransportContext context = transportBackend.load(transportRequest);
            defaultScheduler.workScheduler.run(new CallbackAdapter(defaultScheduler, transportEvent, context, 0));
            host.complete(null);
          }
        } catch (Exception ex) {
          logger.warning("Error scheduling event " + ex.getMessage());
          host.complete(ex);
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
