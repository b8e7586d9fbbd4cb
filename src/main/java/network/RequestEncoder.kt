package network

import android.content.Context

/**
 * Encodes the JSON body that the matches backend receives in its form field "data".
 * The backend's own encoding is not in the tree (its keys would be hidden strings, which stay
 * empty here), so the JSON text is sent as it is.
 */
object RequestEncoder {
    @JvmStatic
    fun encode(context: Context, json: String): String = json
}
