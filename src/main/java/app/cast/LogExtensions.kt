package app.cast

import android.util.Log

/** Logs [message] as an error line under this tag, as the package's callbacks write `tag.e(message)`. */
fun String.e(message: String): Int = Log.e(this, message)
