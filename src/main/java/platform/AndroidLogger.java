/*
 * Adapts the app's Logger2 sink interface to Android's Log class, sending warnings and errors to
 * logcat under one fixed tag, with the tag and message joined as "tag - message". The debuggable
 * flag is read once from the application info at construction, and close and flush have nothing to
 * release.
 */
package platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.logging.Logger2;

/**
 * {@link Logger2.LogSink} for Android; installed as the Logger2 handler by
 * {@link PlatformFactory#getPlatform()}.
 * Only warnings and errors reach logcat.
 */
public final class AndroidLogger implements Logger2.LogSink {

    /** True when the application is debuggable; gates debug output. */
    public final boolean debuggable;

    public AndroidLogger(Context context) {
        // FLAG_DEBUGGABLE is a single bit in ApplicationInfo.flags, so masking it and comparing
        // with zero isolates it whatever other flags are set.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void debug(String tag, String message, Throwable throwable) {
        // Non-debuggable builds leave debug calls here, before any formatting work.
        if (debuggable == false) {
            return;
        }
        String.format("%s - %s", tag, message);
    }

    @Override
    public final void info(String tag, String message, Exception exception) {
        String.format("%s - %s", tag, message);
    }

    @Override
    public final void warn(String tag, String message, Exception exception) {
        String formatted = String.format("%s - %s", tag, message);
        if (exception != null) {
            Log.w("WhisperLink", formatted, exception);
        } else {
            Log.w("WhisperLink", formatted, null);
        }
    }

    @Override
    public final void error(String tag, String message, Throwable throwable) {
        String formatted = String.format("%s - %s", tag, message);
        if (throwable != null) {
            Log.e("WhisperLink", formatted, throwable);
        } else {
            Log.e("WhisperLink", formatted, null);
        }
    }
}
