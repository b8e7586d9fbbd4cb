// Stand-in for Flutter path_provider's Messages (the PathProviderApi host side), which the registry
// does not serve: the API a path request goes to, and the error reply. Reached only by the
// R8-merged lambda app.async.CallbackDispatcher.
package cache

import android.content.Context

class Cache {
    /** The path provider API. */
    interface Provider

    companion object {
        /** The reply of a call that failed with [e]: its class name, text and stack trace. */
        fun wrapError(e: Throwable): ArrayList<Any?> =
            arrayListOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(e))
    }
}

/** The path provider plugin: the API over one context. */
class ContextHolder(@JvmField val context: Context) : Cache.Provider
