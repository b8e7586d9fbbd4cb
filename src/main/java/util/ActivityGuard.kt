package util

import android.app.Activity

object ActivityGuard {
    /** True while [activity] is neither finishing nor destroyed, so it may still show UI. */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
