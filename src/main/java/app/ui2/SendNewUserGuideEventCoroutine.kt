/*
 * Logs up to three analytics events describing how SubscribeReviewActivity was reached.
 * SendNewUserGuideEventCoroutine wraps the function as a suspend block that takes a
 * CoroutineScope.
 */
package app.ui2

import app.analytics.Analytics
import text.Strings as StringDecoder
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal fun sendNewUserGuideEvent(activity: SubscribeReviewActivity) {
    // The three checks are separate ifs, not an else chain, so each true condition logs its own
    // event in the same call.
    if (activity.isFlagEnabled()) {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    if (activity.isFlagDisabled()) {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    if (activity.hasReviewExtra()) {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}

// The block SubscribeReviewActivity launches on its first start.
class SendNewUserGuideEventCoroutine(
    private val activity: SubscribeReviewActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The function is not a suspend function, so the block runs straight through without
     * suspending.
     */
    override suspend fun invoke(scope: CoroutineScope) = sendNewUserGuideEvent(activity)
}
