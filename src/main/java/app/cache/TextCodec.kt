package app.cache

import java.net.URLDecoder

object TextCodec {

    /** [text] with its %XX escapes decoded as UTF-8; text that is not valid encoding stays as it is. */
    @JvmStatic
    fun decode(text: String): String = try {
        URLDecoder.decode(text, "UTF-8")
    } catch (e: IllegalArgumentException) {
        text
    }
}
