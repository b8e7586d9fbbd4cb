// Stand-in for a Flutter plugin's generated wrapError, which the registry does not serve: the
// reply of a failed call. Reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher.
package errors

object ErrorLists {
    fun wrap(e: Throwable): List<Any?> =
        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(e))
}
