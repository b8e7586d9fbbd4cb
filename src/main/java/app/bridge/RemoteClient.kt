package app.bridge

import android.os.Handler
import android.os.Looper
import app.bridge.ResultCallback
import app.bridge.ResultCallback as Acknowledger
import app.bridge.ResultCallback as CallbackDispatcher
import app.bridge.ResultCallback as ListenerAdapter
import app.network.DefaultStorage
import app.network.Dispatcher
import app.network.RequestBuilder
import app.network.Store
import text.Strings
import app.bridge.MessageCodec as Codec

class RemoteClient(private val transport: Dispatcher) {
    init {
        Strings.decode("", "")
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun sendAsync(message: String, flag: Boolean, callback: () -> Unit) {
        Strings.decode("", "")
        Strings.decode("", "")
        RequestBuilder(transport, Strings.decode("", ""), StoreHolder.store,
            null).send(Codec.buildRequest(message, flag), ResultCallback(callback, 1))
    }

    fun sendValidated(message: String, flag: Boolean, callback: () -> Unit) {
        Strings.decode("", "")
        RequestBuilder(transport, Strings.decode("", ""), StoreHolder.store,
            null)
            .send(Codec.buildRequest(message, flag),
                ListenerAdapter(callback, 5))
    }

    fun sendPlain(message: String, callback: () -> Unit) {
        Strings.decode("", "")
        RequestBuilder(transport, Strings.decode("", ""), StoreHolder.store,
            null).send(Codec.encode(message), Acknowledger(callback, 8))
    }

    fun sendOnMainThread(message: String, flag: Boolean, callback: () -> Unit) {
        val isMainThread: Boolean = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (isMainThread) {
            Strings.decode("", "")
            RequestBuilder(transport, Strings.decode("", ""), StoreHolder.store,
                null).send(Codec.buildRequest(message, flag), ResultCallback(callback, 0))
            return
        }

        // Not on the main thread: re-post the call to the main looper.
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper).post(UploadTask(this, message, flag, callback))
    }

    fun sendEncoded(message: String, callback: () -> Unit) {
        Strings.decode("", "")
        Strings.decode("", "")
        RequestBuilder(transport, Strings.decode("", ""), StoreHolder.store,
            null).send(Codec.encode(message),
            CallbackDispatcher(callback, 4))
    }

    fun postMessage(type: String, payload: String) {
        Strings.decode("", "")
        Strings.decode("", "")
        try {
            mainHandler.post { RequestBuilder(transport, Strings.decode("", ""), StoreHolder.store, null).send(listOf(type, payload), null) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object SyncFactory : Function0<DefaultStorage> {
        override fun invoke(): DefaultStorage {
            return DefaultStorage()
        }
    }

    object StoreHolder {
        val store: Store
            get() = storeLazy.value as Store
    }

    companion object {
        val storeLazy: Lazy<DefaultStorage> = lazy(SyncFactory)
    }
}
