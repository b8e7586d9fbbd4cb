/*
 * Ends a purchase wait on the new-user page: it clears pending handler work, closes the progress
 * dialog, then either continues the subscribe flow or logs an event and shows an error, depending
 * on PurchaseStore.isRestricted.
 */
package app.ui2

import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker as PurchaseStore
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity
import text.Strings

suspend fun maybePaySuccessOrShowNoPurchase(activity: SubscribeNewUserTestBPage1Activity) {
    // Passing null removes every pending callback and message, so nothing queued earlier runs
    // after this check.
    activity.callbackHandler.removeCallbacksAndMessages(null)
    // An exception from dismiss is only printed, so the branch below still runs.
    try {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }

    AppContextHolder.get()

    val restricted = PurchaseStore.isRestricted()
    if (restricted) {
        activity.trackEvent(
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        activity.handleSubscribe(Strings.decode("", ""), null, false)
    } else {
        Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
        activity.showErrorDialog()
    }
}

class PaySuccessCheckCoroutine2(private val activity: SubscribeNewUserTestBPage1Activity) {
    /**
     * Runs the check for the activity bound at construction.
     */
    suspend fun run() = maybePaySuccessOrShowNoPurchase(activity)
}
