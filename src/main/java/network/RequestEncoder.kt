package network

import android.content.Context

/** Encodes the JSON body that the matches backend receives in its form field "data": the JSON text as it is. */
object RequestEncoder {
    @JvmStatic
    fun encode(context: Context, json: String): String = json
}
