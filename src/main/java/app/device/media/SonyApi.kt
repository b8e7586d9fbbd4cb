package app.device.media

import app.device2.ConnectionListener
import app.logging.Logger2
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * HTTP calls of the Sony-style TV session (DeviceMediaBrowser): JSON-RPC services under
 * `http://<ip>/sony/` and the IRCC key service. Each call returns the status code, the reply body
 * and the auth cookie the TV set, if any. The TV's web port is 80; the setting (system property)
 * `devicemedia.port` names another (a stand-in's).
 */
object SonyApi {
    const val SERVICE_SYSTEM = "system"
    const val SERVICE_ACCESS_CONTROL = "accessControl"
    const val SERVICE_IRCC = "IRCC"
    const val SERVICE_APP_CONTROL = "appControl"

    class Reply(@JvmField val code: Int, @JvmField val body: String, @JvmField val cookie: String?)

    /** The base URL of the TV's web services. */
    @JvmStatic
    fun baseUrl(ip: String?): String {
        val port = System.getProperty("devicemedia.port")
        return if (port.isNullOrEmpty()) "http://$ip/sony/" else "http://$ip:$port/sony/"
    }

    /** A JSON-RPC request body. */
    @JvmStatic
    fun rpc(method: String, params: String, id: Int): String =
        "{\"method\":\"$method\",\"params\":$params,\"id\":$id,\"version\":\"1.0\"}"

    /** Posts [body] to [service] with the session cookie; the listener hears whether the TV took it. */
    @JvmStatic
    fun call(browser: DeviceMediaBrowser, service: String, body: String, listener: ConnectionListener?) {
        try {
            val reply = post(baseUrl(browser.deviceIp) + service, body, browser.savedSession)
            if (reply.code == 200) listener?.onConnect() else listener?.onError("$service " + reply.code)
        } catch (e: Exception) {
            Logger2.log("$service failed: $e")
            listener?.onError(e.message ?: e.toString())
        }
    }

    @JvmStatic
    fun post(url: String, body: String, cookie: String?, extraHeaders: Map<String, String> = emptyMap()): Reply {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 7000
            connection.readTimeout = 7000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            if (!cookie.isNullOrEmpty()) connection.setRequestProperty("Cookie", cookie)
            for ((key, value) in extraHeaders) connection.setRequestProperty(key, value)
            val data = body.toByteArray()
            connection.setFixedLengthStreamingMode(data.size)
            connection.outputStream.use { it.write(data) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val out = ByteArrayOutputStream()
            stream?.use { it.copyTo(out) }
            val setCookie = connection.getHeaderField("Set-Cookie")?.substringBefore(';')
            return Reply(code, out.toString("UTF-8"), setCookie)
        } finally {
            connection.disconnect()
        }
    }
}
