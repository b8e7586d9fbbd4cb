package app.bridge

import app.network.Callback
import app.network.RequestBuilder
import text.Strings
import app.bridge.MessageCodec as ViewFinder
import app.bridge.MessageCodec as Codec

class RequestHandler(private val kind: Int) : RequestBuilder.RequestListener {
    private val store: KeyValueStore = FirebaseBridge.AnalyticsHandler.instance

    override fun handle(o: Any?, callback: Callback) {
        when (kind) {
            0 -> {
                Strings.decode("", "")
                val key = (o as List<String>)[0] as String
                val list = try {
                    Codec.encode(store.exists(key))
                } catch (e: Throwable) {
                    ViewFinder.failure(e)
                }
                callback.onResult(list)
            }
            else -> {
                Strings.decode("", "")
                val key = (o as List<String>)[0] as String
                val list = try {
                    store.delete(key)
                    Codec.encode(null as Boolean?)
                } catch (e: Throwable) {
                    ViewFinder.failure(e)
                }
                callback.onResult(list)
            }
        }
    }
}
