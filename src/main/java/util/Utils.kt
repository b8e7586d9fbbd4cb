package util

import android.content.Context
import app.analytics.Analytics
import app.bridge.MessageCodec

/** Helpers of app.dispatch.ListenerAdapter: a channel's failure reply, and a screen event. */
object Utils {

    /** The reply of a channel call that failed with [e]. */
    @JvmStatic
    fun wrapError(e: Throwable): List<Any?> = MessageCodec.failure(e)

    /** Logs the event [name] of the screen [context]. */
    @JvmStatic
    fun trackEvent(context: Context, name: String) {
        Analytics.logEvent(context, name, "")
    }
}
