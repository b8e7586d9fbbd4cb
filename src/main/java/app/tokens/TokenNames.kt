package app.tokens

import com.airbnb.lottie.parser.moshi.JsonReader

/** Names of the JSON tokens of Lottie's reader, numbered from 1 in their declared order. */
object TokenNames {
    @JvmStatic
    fun nameOf(token: Int): String =
        JsonReader.Token.values().getOrNull(token - 1)?.name ?: token.toString()
}
