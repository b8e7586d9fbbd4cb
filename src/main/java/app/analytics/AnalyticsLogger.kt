package app.analytics

import android.content.Context
import android.os.Bundle
import app.analytics2.SessionTracker
import com.google.firebase.analytics.FirebaseAnalytics
import text.Strings

/** One-line screen and click events: each sends one Firebase event without parameters, named by a hidden string. */
object AnalyticsLogger {
    @JvmStatic
    fun log(context: Context) {
        SessionTracker.track(context, Strings.decode("", ""))
    }

    @JvmStatic
    fun logEvent(context: Context, params: Bundle) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(Strings.decode("", ""), params)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun track(context: Context) {
        log(context)
    }

    @JvmStatic
    fun start(context: Context) {
        log(context)
    }

    @JvmStatic
    fun launch(context: Context) {
        log(context)
    }

    @JvmStatic
    fun record(context: Context) {
        log(context)
    }

    @JvmStatic
    fun logOpen(context: Context) {
        log(context)
    }

    @JvmStatic
    fun report(context: Context) {
        log(context)
    }

    @JvmStatic
    fun onAction(context: Context) {
        log(context)
    }
}
