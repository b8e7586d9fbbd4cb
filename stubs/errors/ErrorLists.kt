// Stand-in for a Flutter plugin's generated wrapError: the reply of a failed call.
package errors

object ErrorLists {
    fun wrap(e: Throwable): List<Any?> =
        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(e))
}
