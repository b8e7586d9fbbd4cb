package app.server

import android.content.Context
import network.RequestEncoder
import java.net.HttpURLConnection
import java.net.URL

/** The IAP log request to the app's server: the body's encoding and the request itself. */
object ServerUtils {

    /** Encodes the JSON body as the server receives it (the same encoding as the matches backend). */
    @JvmStatic
    fun encode(context: Context, json: String): String = RequestEncoder.encode(context, json)

    @JvmStatic
    fun send(context: Context, url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            connection.requestMethod = "GET"
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return stream?.bufferedReader()?.use { it.readText() } ?: ""
        } finally {
            connection.disconnect()
        }
    }
}
