/*
 * Settles a pending purchase check on the review-subscribe screen: it clears the main handler's
 * queue, closes the progress dialog, then branches on ConnectionChecker.isRestricted(). A true
 * result tracks an event and calls onSubscribeSuccess, and false logs an analytics event and shows
 * the error dialog.
 */
package app.ui2

import android.app.Dialog
import app.analytics.AppContextHolder
import app.analytics.Analytics
import app.billing.ConnectionChecker
import text.Strings as StringDecoder
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

internal fun paySuccessCheck(activity: SubscribeReviewActivity) {
    // Passing null removes every queued callback and message, so nothing posted earlier can still
    // fire after this point.
    activity.mainHandler.removeCallbacksAndMessages(null)
    try {
        val progressDialog: Dialog? = activity.progressDialog
        progressDialog?.dismiss()
        // Cleared only after dismiss succeeds; if dismiss throws, the exception is printed and the
        // old reference stays.
        activity.progressDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    AppContextHolder.getContext()
    val isStillPurchased = ConnectionChecker.isRestricted()
    if (isStillPurchased) {
        activity.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        activity.onSubscribeSuccess(StringDecoder.decode("", ""), "", null, false)
    } else {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        activity.showErrorDialog()
    }
}
