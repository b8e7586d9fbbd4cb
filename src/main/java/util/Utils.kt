package util

import android.content.Context
import app.analytics.Analytics
import app.bridge.MessageCodec

/** A channel's failure reply, and a screen event. */
object Utils {

    @JvmStatic
    fun wrapError(e: Throwable): List<Any?> = MessageCodec.failure(e)

    @JvmStatic
    fun trackEvent(context: Context, name: String) {
        Analytics.logEvent(context, name, "")
    }
}
