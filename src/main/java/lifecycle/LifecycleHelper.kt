package lifecycle

import android.app.Activity

/**
 * Called by app.async.DispatchRunnable kind 22 after it shows the connect dialog, next to
 * ActivityTracker.release. The first commit holds only the call, not what it did, so [release]
 * changes nothing.
 */
object LifecycleHelper {
    @JvmStatic
    fun release(activity: Activity) {
    }
}
