// Stands in for Connect SDK's com.connectsdk.core.Util (the Connect SDK is not served by the registry):
// delivers results on the main looper, as the SDK does on Android.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Util {
    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T value) {
        if (listener != null) runOnUI(() -> listener.onSuccess(value));
    }

    public static void postError(final ResponseListener<?> listener, final ServiceCommandError error) {
        if (listener != null) runOnUI(() -> listener.onError(error));
    }
}
