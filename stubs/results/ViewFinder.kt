// Stand-in for a Flutter plugin's generated (Pigeon) messages class: its wrapError helper and one cached field.
package results

import android.util.Log

object ViewFinder {
    /** A cached value, dropped once a device record is saved. */
    @JvmField
    var cached: Any? = null

    @JvmStatic
    fun fromError(t: Throwable): List<Any?> {
        val errorList = ArrayList<Any?>(3)
        errorList.add(t.toString())
        errorList.add(t.javaClass.simpleName)
        errorList.add("Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t))
        return errorList
    }
}
