package debug

import android.util.Log

private const val TAG = "RemoteControl"

/** Logs the [message] at debug level; the text is only built when debug logging is on. */
fun logLazily(message: () -> String) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, message())
    }
}
