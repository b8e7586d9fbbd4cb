package app.ui2

import androidx.appcompat.app.AlertDialog
import ads2.AdsBootstrap
import app.billing.ConnectionChecker
import app.billing2.BillingManager
import app.logging.Logger2
import app.billing.IapServerLog
import app.util2.StoreLauncher
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeActivity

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
 * After the store answered: when the purchase list now makes the user premium, the page drops its ads, reports
 * the purchase and closes with RESULT_OK.
 */
fun SubscribeActivity.handlePurchaseResult(tag: String, purchases: List<Purchase>?, fromStore: Boolean) {
    try {
        Logger2.log(tag)
        if (ConnectionChecker.isRestricted()) {
            AdsBootstrap.initializeAll(this)
            Logger2.log(tag + (purchases?.size ?: 0) + fromStore)
            if (fromStore) {
                IapServerLog.launchLogging(this, tag, purchases)
            }
            ConnectionChecker.supportState.postValue(true)
            setResult(android.app.Activity.RESULT_OK)
            finish()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal suspend fun isIapStyleTestEnabled(): Boolean = SubscribeIapTestContinuation()()
