// WhisperLink's lifecycle listeners of the platform manager, told when it starts and stops.
package lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Lifecycle {
    public interface Listener {
        void onStart();

        void onStop();
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void onStart() {
        for (Listener listener : listeners) {
            listener.onStart();
        }
    }

    public void onStop() {
        for (Listener listener : listeners) {
            listener.onStop();
        }
    }
}
