package app.billing.helper

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers the activity that hosts the billing screens (CastFragment sets it when its page is
 * ready), so that a purchase flow can be launched from it later. Held weakly.
 */
object BillingHelper2DelegateImpl {
    private var host: WeakReference<Activity>? = null

    @JvmStatic
    fun init(activity: Activity) {
        host = WeakReference(activity)
    }
}
