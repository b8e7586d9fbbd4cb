package messaging

import app.network.Callback
import app.network.RequestBuilder

/** Handlers of a message channel, on the app.network channel layer. */
class Channel {

    /** Gives the value a channel serves. */
    interface SourceProvider {
        fun getSource(): Any?
    }

    /** Handles a method call that came on the channel and answers it through [reply]. */
    interface MessageHandler : RequestBuilder.RequestListener {
        fun handleMethodCall(obj: Any?, reply: Callback)

        override fun handle(message: Any?, callback: Callback) = handleMethodCall(message, callback)
    }
}
