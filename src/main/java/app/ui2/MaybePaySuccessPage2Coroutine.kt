/*
 * Ends a purchase wait on SubscribeNewUserTestBPage2Activity: it drops pending handler work,
 * closes the progress dialog, then branches on ConnectionChecker.isRestricted. True logs an event
 * through the activity and calls finishSubscription with false; false logs an analytics event and
 * shows the error dialog. MaybePaySuccessPage2Coroutine only exposes this as a suspend run.
 */
package app.ui2

import android.os.Handler
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

internal suspend fun maybePaySuccessOrShowNoPurchase(activity: SubscribeNewUserTestBPage2Activity) {
    // A null token makes this remove every pending callback and message.
    activity.callbackHandler.removeCallbacksAndMessages(null)
    try {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val context = AppContextHolder.getContext()
    if (ConnectionChecker.isRestricted()) {
        activity.logEvent(
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        activity.finishSubscription(Strings.decode("", ""), null, false)
    } else {
        Analytics.logEvent(
            activity,
            Strings.decode("", ""),
            Strings.decode("", "")
        )
        activity.showErrorDialog()
    }
}

class MaybePaySuccessPage2Coroutine(private val activity: SubscribeNewUserTestBPage2Activity) {
    suspend fun run() = maybePaySuccessOrShowNoPurchase(activity)
}
