package app.network

import android.util.Log

/** A message channel: messages sent on the channel [name] through [messenger], put into the messenger's form by [codec]. */
class RequestBuilder(
    private val messenger: Dispatcher,
    private val name: String,
    private val codec: Store,
    private val taskQueue: Dispatcher.TaskQueue?
) {

    fun interface RequestListener {
        fun handle(message: Any?, callback: Callback)
    }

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
