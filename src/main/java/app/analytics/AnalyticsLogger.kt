package app.analytics

import android.content.Context
import app.analytics2.SessionTracker
import text.Strings

/**
 * One-line screen and click events (the Wi-Fi search steps call them ScreenTracker, EventLogger,
 * ClickTracker, ActionTracker and AnalyticsLogger): each sends one Firebase event without
 * parameters, whose name is one of the app's hidden strings.
 */
object AnalyticsLogger {
    @JvmStatic
    fun log(context: Context) {
        SessionTracker.track(context, Strings.decode("", ""))
    }

    @JvmStatic
    fun track(context: Context) {
        log(context)
    }
}
