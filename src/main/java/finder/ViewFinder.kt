package finder

import android.app.Application
import android.os.Build

/** Helpers of the splash ad set-up's log. */
object ViewFinder {

    /** The process and thread the caller runs on ("process/thread"), for the ad log. */
    @JvmStatic
    fun describe(): String {
        val process = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else ""
        return process + "/" + Thread.currentThread().name
    }
}
