/*
 * Turns billing results for a purchase started from SubscribeTestABActivity into analytics,
 * tracking and result handling, with purchaseTag naming the product. On success it logs up to two
 * events and a tracking event, passes the purchases to handleResult with true, then calls
 * ConnectionChecker.findLatestPurchase. An already-owned result calls handleResult with null and
 * false, while cancel and init errors only log or track.
 */
package app.ui2

import com.android.billingclient.api.Purchase
import app.analytics.Analytics
import app.billing.ConnectionChecker
import app.billing2.PurchaseCallback
import app.error.AppException
import app.logging.Logger2
import text.Strings as ReductStr
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class SubscribePurchaseListener(
    private val activity: SubscribeTestABActivity,
    private val purchaseTag: String,
) : PurchaseCallback {

    override fun onPurchaseSuccess(purchases: List<Purchase>) {
        // The when has no else branch, so a tag matching none of the three strings skips only this
        // event and the steps after it still run. Branches are tried in order and the first match
        // wins.
        when (purchaseTag) {
            ReductStr.get("", "") -> Analytics.logEvent(
                activity,
                ReductStr.get("", ""),
                ReductStr.get("", "")
            )
            ReductStr.get("", "") -> Analytics.logEvent(
                activity,
                ReductStr.get("", ""),
                ReductStr.get("", "")
            )
            ReductStr.get("", "") -> Analytics.logEvent(
                activity,
                ReductStr.get("", ""),
                ReductStr.get("", "")
            )
        }
        Analytics.logEvent(
            activity,
            SubscribeTestABActivity.resolveTag(),
            activity.mapPlanType(purchaseTag) + ReductStr.get("", ""),
        )
        activity.trackEvent(ReductStr.get("", ""), activity.buildPageName(purchaseTag), ReductStr.get("", "") + activity.buildPageName(purchaseTag) + ReductStr.get("", ""))
        activity.handleResult(
            ReductStr.get("", ""),
            purchases,
            true
        )
        // Runs only after handleResult has been given the purchases.
        ConnectionChecker.findLatestPurchase(purchaseTag, purchases)
    }

    override fun onAlreadyOwned() {
        Logger2.info(ReductStr.get("", "") + activity.buildPageName(purchaseTag) + ReductStr.get("", ""))
        activity.handleResult(
            ReductStr.get("", ""),
            null,
            false
        )
    }

    override fun onPurchaseFailed() {
    }

    override fun onCancel() {
        Logger2.info(ReductStr.get("", "") + activity.buildPageName(purchaseTag) + ReductStr.get("", ""))
    }

    override fun onInitError(error: AppException) {
        activity.trackEvent(ReductStr.get("", ""), ReductStr.get("", "") + activity.buildPageName(purchaseTag) + ReductStr.get("", "") + error, ReductStr.get("", "") + activity.buildPageName(purchaseTag) + ReductStr.get("", "") + error)
    }
}
