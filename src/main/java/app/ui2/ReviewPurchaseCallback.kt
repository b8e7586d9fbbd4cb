/*
 * Billing callback for one product on the review subscribe screen. On success it tracks an event,
 * reports success with the purchases and a true flag, then calls findLatestPurchase. If the
 * product is already owned, it reports success with no purchases and false. Init errors are
 * tracked with the exception text, a cancel is only logged, and a failed purchase does nothing.
 */
package app.ui2

import com.android.billingclient.api.Purchase
import app.billing2.PurchaseCallback
import app.error.AppException
import app.analytics.Analytics
import app.billing.ConnectionChecker as PurchaseMerger
import text.Strings as StringDecoder
import text.FieldAppender as StringBuilders
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class ReviewPurchaseCallback(
    private val activity: SubscribeReviewActivity,
    private val productId: String
) : PurchaseCallback {
    override fun onPurchaseFailed() {
    }

    override fun onPurchaseSuccess(purchases: List<Purchase>) {
        activity.trackEvent(
            StringDecoder.decode("", ""),
            activity.appendSuffix(productId),
            StringDecoder.decode("", "") + activity.appendSuffix(productId) + StringDecoder.decode("", "")
        )
        activity.onSubscribeSuccess(StringDecoder.decode("", ""), productId, purchases, true)
        PurchaseMerger.findLatestPurchase(productId, purchases)
    }

    override fun onAlreadyOwned() {
        Analytics.Logger2.log(
            StringDecoder.decode("", "") + activity.appendSuffix(productId) + StringDecoder.decode("", "")
        )
        activity.onSubscribeSuccess(StringDecoder.decode("", ""), productId, null, false)
    }

    override fun onInitError(e: AppException) {
        // Two texts are built from the suffixed product ID and the exception: msg through
        // StringBuilders and analyticsMsg through concatenation. Both then go to trackEvent.
        val msg = StringBuilders.create("", "").append(activity.appendSuffix(productId))
            .append(StringDecoder.decode("", "")).append(e).toString()
        val analyticsMsg = StringDecoder.decode("", "") + activity.appendSuffix(productId) +
            StringDecoder.decode("", "") + e
        activity.trackEvent(StringDecoder.decode("", ""), msg, analyticsMsg)
    }

    override fun onCancel() {
        Analytics.Logger2.log(
            StringDecoder.decode("", "") + activity.appendSuffix(productId) + StringDecoder.decode("", "")
        )
    }
}
