// Stand-ins for Flutter path_provider's Messages.PathProviderApi and PathProviderPlugin.
package paths

import android.content.Context

class PathsApi {
    interface Host

    companion object {
        fun wrapError(e: Throwable): ArrayList<Any?> =
            arrayListOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(e))
    }
}

class PathsPlugin(@JvmField val context: Context) : PathsApi.Host
