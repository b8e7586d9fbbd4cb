/*
 * Clears SubscribeActivity's pending work and dialog, then branches on
 * ConnectionChecker.isRestricted(). When restricted, it logs and reports, then passes a failed
 * result to handlePurchaseResult. Otherwise it logs an analytics event and shows the error alert.
 */
package app.ui2

import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker
import smart.tv.remote.control.roku.activity.SubscribeActivity
import text.Strings

suspend fun SubscribeActivity.subscribeActivityCoroutine() {
    // Passing null removes every queued callback and message, so no earlier handler work runs
    // after this point.
    this.handler.removeCallbacksAndMessages(null)
    try {
        // Clearing the field after dismissing keeps later code from dismissing the same dialog
        // again. A failure here is printed and does not stop the rest.
        this.progressDialog?.dismiss()
        this.progressDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    AppContextHolder.getAppContext()
    val restricted = ConnectionChecker.isRestricted()
    if (restricted) {
        this.logAndReport(
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        this.handlePurchaseResult(
            Strings.decode("", ""),
            null,
            false
        )
    } else {
        Analytics.logEvent(
            this,
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        this.showErrorAlert()
    }
}

class SubscribeActivityCoroutine(private val activity: SubscribeActivity) {
    suspend operator fun invoke() = activity.subscribeActivityCoroutine()
}
