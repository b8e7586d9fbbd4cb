package app.network

import android.util.Log

/**
 * A message channel: messages sent on the channel [name] through [messenger], put into the
 * messenger's form by [codec]. The side that sets a handler gets the messages and answers them; the
 * side that sends gets the answer. A message sent while nobody handles the channel gets no answer.
 */
class RequestBuilder(
    private val messenger: Dispatcher,
    private val name: String,
    private val codec: Store,
    private val taskQueue: Dispatcher.TaskQueue?
) {

    /** Handles a message that came on the channel; answers it through [callback]. */
    fun interface RequestListener {
        fun handle(message: Any?, callback: Callback)
    }

    /** Gets the answer to a message sent on the channel. */
    fun interface ResultListener {
        fun onResult(o: Any?)
    }

    fun send(message: Any?, callback: ResultListener?) {
        val reply: ((Any?) -> Unit)? = if (callback == null) null else { answer ->
            try {
                callback.onResult(codec.decodeMessage(answer))
            } catch (e: RuntimeException) {
                Log.e("BasicMessageChannel#$name", "Failed to handle message reply", e)
            }
        }
        messenger.send(name, codec.encodeMessage(message), reply)
    }

    fun setHandler(handler: RequestListener?) {
        if (handler == null) {
            messenger.setMessageHandler(name, taskQueue, null)
            return
        }
        messenger.setMessageHandler(name, taskQueue) { message, reply ->
            try {
                handler.handle(codec.decodeMessage(message), ResultListener { answer -> reply(codec.encodeMessage(answer)) })
            } catch (e: RuntimeException) {
                Log.e("BasicMessageChannel#$name", "Failed to handle message", e)
                reply(null)
            }
        }
    }
}
