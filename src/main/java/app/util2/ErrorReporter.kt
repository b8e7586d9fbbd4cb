package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import java.io.File

/** Keeps the app's error reports: each crash's text goes to the log and to [REPORT_FILE] (the last few are kept). */
class ErrorReporter {

    fun report(context: Context, report: String) {
        Log.e(TAG, report)
        try {
            val file = File(context.filesDir, REPORT_FILE)
            if (file.exists() && file.length() > MAX_FILE_SIZE) {
                file.delete()
            }
            file.appendText(report + "\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun report(context: Context, title: String, message: String, urgent: Boolean, showLong: Boolean) {
        if (urgent) {
            Log.e(TAG, "$title: $message")
        }
        val appContext = context.applicationContext ?: context
        Handler(Looper.getMainLooper()).post {
            val text = if (title.isEmpty()) message else "$title\n$message"
            Toast.makeText(appContext, text, if (showLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val TAG = "ErrorReporter"
        const val REPORT_FILE = "crash_reports.txt"
        private const val MAX_FILE_SIZE = 256 * 1024L

        @JvmField
        var instance: ErrorReporter? = null

        @JvmStatic
        fun report(error: Throwable) {
            tasks.TaskRunner.getInstance().report(error)
        }
    }
}
