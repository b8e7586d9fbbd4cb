package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that hands its messages to its owner, kept weakly, while the owner is alive. */
public class TimeoutHandler<T extends TimeoutHandler.HandlerCallback> extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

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
