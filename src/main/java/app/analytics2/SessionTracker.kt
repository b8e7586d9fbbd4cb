package app.analytics2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports daily-active use, at most once every ten minutes. */
object SessionTracker {

    @JvmField
    var lastDauTime: Long = -1L

    @JvmStatic
    fun track(context: Context, name: String) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(name, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun onAction(context: Context) {
        val now = System.currentTimeMillis()
        if (lastDauTime != -1L && now - lastDauTime < 10 * 60 * 1000L) return
        lastDauTime = now
        track(context, "DAU")
    }
}
