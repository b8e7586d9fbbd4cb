/*
 * Finds a Toast's inner object and then its Handler through two private fields by reflection, and
 * swaps that Handler for a wrapper. The wrapper forwards each message to the original and prints
 * any exception it throws.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

import text.Strings;

/**
 * Wraps the internal handler of a Toast so that exceptions thrown while it
 * handles messages are caught instead of crashing the app.
 */
public final class ToastPatcher {

    public static void hookToastHandler(Toast toast) {

        try {
            Field toastField = Toast.class.getDeclaredField(Strings.text("", ""));
            toastField.setAccessible(true);

            Object inner = toastField.get(toast);
            // If the inner object is null, the toast is left untouched.
            if (inner == null) return;

            Field handlerField = inner.getClass().getDeclaredField(Strings.text("", ""));
            handlerField.setAccessible(true);

            Handler original = (Handler) handlerField.get(inner);
            // hookToastHandler must run on a thread with a Looper, because SafeHandler uses the
            // no-argument Handler constructor, which binds to the calling thread's looper and
            // throws without one.
            handlerField.set(inner, new SafeHandler(original));

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static final class SafeHandler extends Handler {
        public final Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Calls the delegate's handleMessage directly rather than re-posting, so the
                // message is handled on this wrapper's looper.
                delegate.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
