package app.bridge

import android.util.Log

/** The message-channel form of arguments and replies: a list of values; a success is the one-element list of its result. */
object MessageCodec {

    @JvmStatic
    fun encode(value: Any?): List<Any?> = listOf(value)

    @JvmStatic
    fun buildRequest(message: Any?, flag: Boolean): List<Any?> = listOf(message, flag)

    @JvmStatic
    fun wrapResult(result: Any?): List<Any?> = listOf(result)

    @JvmStatic
    fun decode(result: Any?): List<Any?> = wrapResult(result)

    @JvmStatic
    fun failure(e: Throwable): List<Any?> =
        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
}
