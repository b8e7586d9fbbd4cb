/*
 * Contract for submitting an event with its transport context, the outcome reported through the
 * callback.
 */
package ads3;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

import com.google.android.datatransport.TransportScheduleCallback;

public interface EventSender {
    void send(TransportScheduleCallback host, EventInternal evt, TransportContext req);
}
