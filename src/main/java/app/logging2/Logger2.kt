/*
 * Collects log lines in an in-memory buffer, but only while enabled is true; otherwise logLine and
 * logLineFallback discard their input. logError always writes to Logcat and also buffers the entry
 * when enabled.
 */
package app.logging2

object Logger2 {
    var enabled = false
    val logBuffer = StringBuilder()

    fun logLine(message: String) {
        if (enabled) {
            try {
                logBuffer.append(message).append("\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun logLineFallback(message: String) {
        if (enabled) {
            try {
                logBuffer.append(message).append("\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Time stamp written in front of an entry, e.g. "2026-12-01 10:15:30.250". */
    @JvmStatic
    fun currentTag(): String =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US).format(java.util.Date())

    @JvmStatic
    fun logError(message: String, timestamp: String, extra: String) {
        // Goes to Logcat under the tag "CrashLog" regardless of the enabled flag.
        android.util.Log.e("CrashLog", "$timestamp [$extra] $message")
        logLine("$timestamp [$extra] $message")
    }
}
