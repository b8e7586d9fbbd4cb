package app.common

import android.content.Context

/**
 * Turns a response body of the matches backend back into JSON before Gson reads it
 * (ResponseConverterFactory). The backend's own encoding is not in the tree (its keys would be
 * hidden strings), so the body is read as it comes.
 */
object StringConverter {
    @JvmStatic
    fun convert(context: Context, body: String): String = body
}
