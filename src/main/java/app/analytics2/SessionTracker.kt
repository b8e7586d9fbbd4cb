package app.analytics2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports daily-active use: EventLogger stamps [lastDauTime] and calls [track] at most once every ten minutes.
 */
object SessionTracker {

    /** Time of the last report in milliseconds, or -1 before the first. */
    @JvmField
    var lastDauTime: Long = -1L

    /** Sends the event [name] without parameters to Firebase Analytics. */
    @JvmStatic
    fun track(context: Context, name: String) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(name, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** A user action (ChannelFavoriteDialogAction): reports daily-active use at most once every ten minutes. */
    @JvmStatic
    fun onAction(context: Context) {
        val now = System.currentTimeMillis()
        if (lastDauTime != -1L && now - lastDauTime < 10 * 60 * 1000L) return
        lastDauTime = now
        track(context, "DAU")
    }
}
