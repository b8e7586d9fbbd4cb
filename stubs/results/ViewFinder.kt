// Stand-in for a Flutter plugin's generated (Pigeon) messages class, which the registry does not
// serve: its wrapError helper, reached by the R8-merged lambdas app.dispatch.KindAdapter and
// ResultAdapter, and one static field that app.dispatch.BackgroundTask kind 7 clears.
package results

import android.util.Log

object ViewFinder {
    /** A cached value, dropped when BackgroundTask kind 7 has saved a device record. */
    @JvmField
    var cached: Any? = null

    /** The reply for a failed call: message, error class name and details with the stack trace. */
    @JvmStatic
    fun fromError(t: Throwable): List<Any?> {
        val errorList = ArrayList<Any?>(3)
        errorList.add(t.toString())
        errorList.add(t.javaClass.simpleName)
        errorList.add("Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t))
        return errorList
    }
}
