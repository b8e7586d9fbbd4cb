package errors

import app.bridge.MessageCodec

/** The reply of a message-channel call that failed. */
object ErrorWrapper {
    @JvmStatic
    fun wrap(e: Throwable): List<Any?> = MessageCodec.failure(e)
}
