package errors

import app.bridge.MessageCodec

/** The reply of a message-channel call that failed (app.async.CallbackDispatcher kind 5). */
object ErrorWrapper {
    @JvmStatic
    fun wrap(e: Throwable): List<Any?> = MessageCodec.failure(e)
}
