package app.common

import android.content.Context

/** Turns a response body of the matches backend into the JSON text Gson reads: the body as it comes. */
object StringConverter {
    @JvmStatic
    fun convert(context: Context, body: String): String = body
}
