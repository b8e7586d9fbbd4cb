package app.ui2

import androidx.appcompat.app.AlertDialog
import ads2.AdDispatcher
import app.billing.ConnectionChecker
import app.billing2.BillingManager
import app.logging.Logger2
import app.util2.NotificationHelper
import app.util2.StoreLauncher
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeActivity

// The purchase flow of the subscribe page, as its click handlers and purchase callbacks call it.

/** Buys [productType]: tells the user when there is no network or no store, else asks the store. */
fun SubscribeActivity.Companion.startPurchase(activity: SubscribeActivity, productType: String) {
    if (!ConnectionChecker.isConnected(activity)) {
        activity.logAndReport(productType, activity.buildPlanUrl(productType), "")
        showPurchaseAlert(activity, 2131820983)
        return
    }
    if (!(StoreLauncher.isStoreInstalled(activity) && ConnectionChecker.isBillingReady)) {
        activity.logAndReport(productType, activity.buildPlanUrl(productType), "")
        showPurchaseAlert(activity, 2131820992)
        return
    }
    BillingManager.makePurchase(activity, productType, SubscribePurchaseCallback(activity, productType))
}

private fun showPurchaseAlert(activity: SubscribeActivity, messageId: Int) {
    try {
        AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setNegativeButton(R.string.button_red, null)
            .create()
            .show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * After the store answered ([tag] names the case): when the purchase list now makes the user
 * premium, the page reports it and closes with RESULT_OK; otherwise nothing changes.
 */
fun SubscribeActivity.handlePurchaseResult(tag: String, purchases: List<Purchase>?, fromStore: Boolean) {
    try {
        Logger2.log(tag)
        if (ConnectionChecker.isRestricted()) {
            Logger2.log(tag + (purchases?.size ?: 0) + fromStore)
            ConnectionChecker.supportState.postValue(true)
            setResult(android.app.Activity.RESULT_OK)
            finish()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Back from the subscribe page: an interstitial may show, then the page closes. */
fun SubscribeActivity.handleBackPress() {
    AdDispatcher.showAd(this)
    if (NotificationHelper.isActivityValid(this)) {
        finish()
    }
}

/** Whether this user is in the purchase page style test (read on the IO dispatcher). */
internal suspend fun isIapStyleTestEnabled(): Boolean = SubscribeIapTestContinuation()()
