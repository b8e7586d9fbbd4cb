package finder

import android.app.Application
import android.os.Build

/** Helpers of the splash ad set-up's log, and the int comparison of the tag sort. */
object ViewFinder {

    /** The process and thread the caller runs on ("process/thread"), for the ad log. */
    @JvmStatic
    fun describe(): String {
        val process = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else ""
        return process + "/" + Thread.currentThread().name
    }

    @JvmStatic
    fun compare(a: Int, b: Int): Int = Integer.compare(a, b)
}
