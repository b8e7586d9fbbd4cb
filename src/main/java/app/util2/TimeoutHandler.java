package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to its owner (an activity or fragment) while the
 * owner is alive. It keeps the owner weakly, so a pending timeout does not hold a closed screen.
 */
public class TimeoutHandler<T extends TimeoutHandler.HandlerCallback> extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    /** Owners that also post dispatch tasks on the handler. */
    public interface DispatchTaskOwner extends HandlerCallback {
    }

    private final WeakReference<T> owner;

    public TimeoutHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = owner.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
