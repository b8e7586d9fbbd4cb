package messaging

import app.network.Callback
import app.network.RequestBuilder

/** Handlers of a message channel, on the app.network channel layer. */
class Channel {

    interface SourceProvider {
        fun getSource(): Any?
    }

    interface MessageHandler : RequestBuilder.RequestListener {
        fun handleMethodCall(obj: Any?, reply: Callback)

        override fun handle(message: Any?, callback: Callback) = handleMethodCall(message, callback)
    }
}
