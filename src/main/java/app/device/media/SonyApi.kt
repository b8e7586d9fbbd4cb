package app.device.media

import app.device2.ConnectionListener
import app.logging.Logger2
import text.Strings
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * JSON-RPC calls of the media-browser TV session under the TV's web-service address. Each returns the
 * status code, the reply body and the auth cookie the TV set, if any.
 */
object SonyApi {
    @JvmField val SERVICE_SYSTEM = Strings.decode("", "")
    @JvmField val SERVICE_ACCESS_CONTROL = Strings.decode("", "")
    @JvmField val SERVICE_IRCC = Strings.decode("", "")
    @JvmField val SERVICE_APP_CONTROL = Strings.decode("", "")

    class Reply(@JvmField val code: Int, @JvmField val body: String, @JvmField val cookie: String?)

    @JvmStatic
    fun baseUrl(ip: String?): String = String.format(Strings.decode("", ""), ip, Strings.decode("", ""))

    @JvmStatic
    fun rpc(method: String, params: String, id: Int): String = String.format(Strings.decode("", ""), method, params, id)

    /** Posts [body] to [service] with the session cookie; the listener hears whether the TV took it. */
    @JvmStatic
    fun call(browser: DeviceMediaBrowser, service: String, body: String, listener: ConnectionListener?) {
        try {
            val reply = post(baseUrl(browser.deviceIp) + service, body, browser.savedSession)
            if (reply.code == 200) listener?.onConnect() else listener?.onError(service + reply.code)
        } catch (e: Exception) {
            Logger2.log(service + Strings.decode("", "") + e)
            listener?.onError(e.message ?: e.toString())
        }
    }

    @JvmStatic
    fun post(url: String, body: String, cookie: String?, extraHeaders: Map<String, String> = emptyMap()): Reply {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = Strings.decode("", "")
            connection.connectTimeout = 7000
            connection.readTimeout = 7000
            connection.doOutput = true
            connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
            if (!cookie.isNullOrEmpty()) connection.setRequestProperty(Strings.decode("", ""), cookie)
            for ((key, value) in extraHeaders) connection.setRequestProperty(key, value)
            val data = body.toByteArray()
            connection.setFixedLengthStreamingMode(data.size)
            connection.outputStream.use { it.write(data) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val out = ByteArrayOutputStream()
            stream?.use { it.copyTo(out) }
            val setCookie = connection.getHeaderField(Strings.decode("", ""))?.substringBefore(';')
            return Reply(code, out.toString(Strings.decode("", "")), setCookie)
        } finally {
            connection.disconnect()
        }
    }
}
