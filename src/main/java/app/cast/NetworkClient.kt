package app.cast

import android.os.Build
import app.device2.MessageSink
import app.media3.AppExecutor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import text.Strings
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Fire TV local-API client: one OkHttp client for the TV's HTTPS API (its self-signed certificate is
 * accepted), the TV's address, the PIN pairing's client token and the listeners waiting on pairing
 * replies: `write(tag)` asks for the PIN, `flush()` reports the TV ready, `write(null)` a failure.
 */
class NetworkClient {

    @JvmField
    var listeners: MutableList<MessageSink?>? = CopyOnWriteArrayList()

    var httpClient: OkHttpClient? = null

    val client: OkHttpClient?
        get() = httpClient

    fun addListener(listener: MessageSink?) {
        val list = listeners ?: return
        if (listener != null && !list.contains(listener)) list.add(listener)
    }

    fun addClient(listener: MessageSink) = addListener(listener)

    fun setupClient() {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(null, arrayOf(trustAll), SecureRandom())
        httpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .sslSocketFactory(ssl.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .build()
    }

    fun initHttpClient() = setupClient()

    fun auto() = setupClient()

    fun createHttpClient() = setupClient()

    fun sendEmptyPost() {
        post(Strings.decode("", "") + baseUrl + Strings.decode("", ""), "", PairingReply(this))
    }

    fun postWithDetails() {
        val body = Strings.decode("", "") + Build.MODEL + Strings.decode("", "")
        post(Strings.decode("", "") + baseUrl + Strings.decode("", ""), body, PairingReply(this))
    }

    fun postRequest(action: String) {
        post(Strings.decode("", "") + deviceIp + Strings.decode("", "") + action, Strings.decode("", ""), object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                val res = response.body()?.string().orEmpty()
                if (res.contains(retryMarker)) postWithDetails()
            }
        })
    }

    fun fail() {
        sessionId = null
    }

    private fun post(url: String, body: String, callback: Callback) {
        if (baseUrl.isNullOrEmpty()) return
        if (httpClient == null) setupClient()
        val request = try {
            Request.Builder().url(url)
                .addHeader(Strings.decode("", ""), Strings.decode("", ""))
                .addHeader(Strings.decode("", ""), sessionId ?: "")
                .post(RequestBody.create(MediaType.parse(Strings.decode("", "")), body))
                .build()
        } catch (e: IllegalArgumentException) {
            return
        }
        httpClient?.newCall(request)?.enqueue(callback)
    }

    /** The reply to a pairing request: PIN wanted (the reply names [logTag]) or ready; failures as null. */
    private class PairingReply(val owner: NetworkClient) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            AppExecutor.INSTANCE.runOnMain { owner.listeners?.forEach { it?.write(null) } }
        }

        override fun onResponse(call: Call, response: Response) {
            val res = response.body()?.string().orEmpty()
            AppExecutor.INSTANCE.runOnMain {
                if (res.contains(logTag)) owner.listeners?.forEach { it?.write(logTag) }
                else owner.listeners?.forEach { it?.flush() }
            }
        }
    }

    companion object {
        @JvmField
        var logTag: String = Strings.decode("", "")

        /** What the TV answers when a PIN was wrong. */
        @JvmField
        val pinMessage: String = Strings.decode("", "")

        /** The reply text that marks a failed PIN check. */
        @JvmField
        val statusMarker: String = Strings.decode("", "")

        /** The reply text after which the TV must show its PIN again. */
        @JvmField
        val retryMarker: String = Strings.decode("", "")

        @JvmStatic
        var baseUrl: String? = null

        var deviceIp: String?
            get() = baseUrl
            set(value) { baseUrl = value }

        var deviceAddress: String?
            get() = baseUrl
            set(value) { baseUrl = value }

        @JvmStatic
        var sessionId: String? = null

        var clientToken: String?
            get() = sessionId
            set(value) { sessionId = value }

        var deviceToken: String?
            get() = sessionId
            set(value) { sessionId = value }

        var responseValue: String?
            get() = sessionId
            set(value) { sessionId = value }

        @JvmField
        val INSTANCE = NetworkClient()

        @JvmStatic
        fun getInstance(): NetworkClient = INSTANCE
    }
}
