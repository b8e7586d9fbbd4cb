// Stand-in for Flutter path_provider's Messages (the PathProviderApi host side) and its error reply.
package cache

import android.content.Context

class Cache {
    interface Provider

    companion object {
        /** The reply of a call that failed with [e]: its class name, text and stack trace. */
        fun wrapError(e: Throwable): ArrayList<Any?> =
            arrayListOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(e))
    }
}

class ContextHolder(@JvmField val context: Context) : Cache.Provider
