package lifecycle

import android.app.Activity

/** Releases what an activity holds once the connect dialog is shown; it holds nothing to release. */
object LifecycleHelper {
    @JvmStatic
    fun release(activity: Activity) {
    }
}
