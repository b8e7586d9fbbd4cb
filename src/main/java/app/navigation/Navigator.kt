package app.navigation

import android.app.Activity
import app.analytics.Analytics

object Navigator {

    /** Logs the event [eventName] for [itemId] from [activity], as the ad callbacks do once an ad has shown. */
    @JvmStatic
    fun open(activity: Activity, eventName: String, itemId: String) {
        Analytics.logEvent(activity, eventName, itemId)
    }
}
