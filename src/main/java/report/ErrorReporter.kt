package report

import android.util.Log

/** Records a failure the app met (e.g. a photo the TV refused) in the device log. */
object ErrorReporter {

    @JvmStatic
    fun report(message: String) {
        Log.e("ErrorReporter", message)
    }
}
