/*
 * Logs a purchase-result analytics event for the subscribe screen, but only while
 * isIapStyleTestEnabled() is true. The logged value joins a page label chosen from event, an
 * underscore, and a label chosen from result. SubscribeIapEventCoroutine wraps the function as a
 * suspend block.
 */
package app.ui2

import app.analytics.Analytics
import text.Strings as StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun subscribeIapEvent(activity: SubscribeActivity, event: String, result: Boolean) {
    // The flag is read on the IO dispatcher, and the function resumes on the caller's context
    // before logging.
    if (withContext(Dispatchers.IO) { isIapStyleTestEnabled() }) {
        val eventName = StringDecoder.decode("", "")
        // Branches are compared in order with equals. An unmatched event gives an empty label, so
        // the value begins with the underscore, e.g. "_" followed by the result label.
        val pageName = when (event) {
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            else -> ""
        } + "_"
        val suffix = if (result) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        val fullName = pageName + suffix
        Analytics.logEvent(activity, eventName, fullName)
    }
}

// The block SubscribePurchaseCallback launches after a purchase.
class SubscribeIapEventCoroutine(
    private val activity: SubscribeActivity,
    private val event: String,
    private val result: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = subscribeIapEvent(activity, event, result)
}
