package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Hands an event of [Analytics.logEvent] on to Firebase Analytics when analytics is enabled. */
object FirebaseAnalyticsTracker {

    @JvmStatic
    fun logEvent(context: Context, eventName: String, params: Bundle?, enabled: Boolean) {
        if (!enabled) {
            return
        }
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun send(context: Context, eventName: String, params: Bundle?, enabled: Boolean) =
        logEvent(context, eventName, params, enabled)
}
