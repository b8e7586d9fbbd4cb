package app.media3

import java.net.MalformedURLException
import java.net.URL

/** The host of this address (as MediaUtils.extractHost); null for null, empty or malformed addresses. */
fun String?.extractHost(): String? {
    if (isNullOrEmpty()) return null
    return try {
        URL(this).host
    } catch (e: MalformedURLException) {
        null
    }
}
