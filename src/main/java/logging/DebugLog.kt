package logging

import android.util.Log

/** Debug log lines and events of the device and browse pages. */
object DebugLog {
    private const val TAG = "DebugLog"

    fun write(message: String) {
        Log.d(TAG, message)
    }

    fun event(message: String) {
        Log.i(TAG, message)
    }
}
