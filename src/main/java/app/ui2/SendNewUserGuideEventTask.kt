/*
 * Logs one analytics event with the application context. It does so only when the subscribe screen
 * was opened with ExtraFromPurchase set to true, and a missing intent or extra counts as false.
 */
package app.ui2

import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings as ReductStr
import smart.tv.remote.control.roku.activity.SubscribeActivity

suspend fun sendNewUserGuideEventTask(activity: SubscribeActivity) {
    val intent = activity.intent
    val fromPurchase = intent?.getBooleanExtra(SubscribeActivity.ExtraFromPurchase, false) ?: false
    if (fromPurchase) {
        Analytics.logEvent(
            AppContextHolder.getContext(),
            ReductStr.get("", ""),
            ReductStr.get("", ""),
        )
    }
}
