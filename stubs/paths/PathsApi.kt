// Stand-ins for Flutter path_provider's Messages.PathProviderApi and PathProviderPlugin, which the
// registry does not serve. Reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher
// (getApplicationDocumentsPath).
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
