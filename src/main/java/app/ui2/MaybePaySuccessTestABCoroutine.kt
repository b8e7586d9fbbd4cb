/*
 * Ends a purchase wait on SubscribeTestABActivity: pending handler work is dropped and the
 * progress dialog closed before ConnectionChecker.isRestricted picks the outcome. True records an
 * event via trackEvent and calls handleResult with false; otherwise an analytics event is logged
 * and the error dialog appears.
 */
package app.ui2

import android.os.Handler
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

internal suspend fun maybePaySuccessOrShowNoPurchase(activity: SubscribeTestABActivity) {
    activity.callbackHandler.removeCallbacksAndMessages(null)
    // If dismiss throws, the error is only printed and progressDialog keeps its value, but the
    // branch below still runs.
    try {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val context = AppContextHolder.getContext()
    if (ConnectionChecker.isRestricted()) {
        activity.trackEvent(
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        activity.handleResult(Strings.decode("", ""), null, false)
    } else {
        Analytics.logEvent(
            activity,
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        activity.showErrorDialog()
    }
}
