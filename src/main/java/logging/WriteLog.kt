package logging

import android.util.Log

/** Writes this text to the log under [tag]. */
fun String.writeLog(tag: String) {
    Log.d(tag, this)
}
