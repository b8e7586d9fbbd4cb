/*
 * Logs one analytics event when SubscribeNewUserTestBPage1Activity starts with no bundle and
 * isExpectedSource is true. PreferenceKeys.isVariantEnabled picks which of two decoded event names
 * is sent, and the decoded third argument is the same either way.
 */
package app.ui2

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings
import app.prefs.PreferenceKeys
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun sendNewUserGuideEvent(bundle: Bundle?, activity: SubscribeNewUserTestBPage1Activity) {
    // Any non-null bundle skips logging, whatever the source.
    if (bundle == null) {
        if (activity.isExpectedSource()) {
            val eventName = if (PreferenceKeys.isVariantEnabled()) {
                Strings.decode("GGUYdT1lFl9RdQxkU19yXzFlB3Q=", "HKvoNdiV")
            } else {
                Strings.decode("OmUndQJlKF8KdRBkLl9C", "AF7uhc6S")
            }
            // The context comes from AppContextHolder, not from the activity.
            Analytics.logEvent(AppContextHolder.getContext(), eventName, Strings.decode("NQ==", "PedsagsR"))
        }
    }
}

// The block SubscribeNewUserTestBPage1Activity launches when it is created.
class SendNewUserGuideEventCoroutine2(
    private val bundle: Bundle?,
    private val activity: SubscribeNewUserTestBPage1Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendNewUserGuideEvent(bundle, activity)
}
