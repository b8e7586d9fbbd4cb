package app.billing.helper

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers, weakly, the activity that hosts the billing screens, so that a purchase flow can be launched from it. */
object BillingHelper2DelegateImpl {
    private var host: WeakReference<Activity>? = null

    @JvmStatic
    fun init(activity: Activity) {
        host = WeakReference(activity)
    }
}
