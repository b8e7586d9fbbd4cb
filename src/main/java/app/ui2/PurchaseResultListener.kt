/*
 * Receives billing results for one product on the second new-user test page and turns them into
 * analytics, log lines and a finish call. Success logs a product-specific event and a page event,
 * finishes the subscription with the purchases, then looks up the latest purchase; already-owned
 * finishes without purchases; init errors log the error; cancel only writes a log line; failure
 * does nothing.
 */
package app.ui2

import app.analytics.Analytics
import app.billing.ConnectionChecker as PurchaseStore
import text.FieldAppender as StringBuilders
import com.android.billingclient.api.Purchase
import app.error.AppException as BillingError
import app.logging.Logger2 as Logger
import app.billing2.PurchaseCallback as PurchaseListener
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity
import text.Strings

class PurchaseResultListener(
    private val activity: SubscribeNewUserTestBPage2Activity,
    private val productId: String
) : PurchaseListener {

    override fun onPurchaseSuccess(purchases: List<Purchase>) {
        // productId is compared with each decoded id in turn; an id that matches none logs no
        // product event but still reaches the steps below.
        when (productId) {
            Strings.decode("", "") -> Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
            Strings.decode("", "") -> Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
            Strings.decode("", "") -> Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        }
        // The page target is built twice from the same productId, once as the event value and once
        // inside the description text.
        activity.logEvent(
            Strings.decode("", ""),
            activity.buildPageTarget(productId),
            Strings.decode("", "") + activity.buildPageTarget(productId) + Strings.decode("", "")
        )
        // Success passes the purchase list and true, while onAlreadyOwned passes null and false.
        activity.finishSubscription(Strings.decode("", ""), purchases, true)
        // Called after finishSubscription with the same product and list; its result is not used
        // here.
        PurchaseStore.findLatestPurchase(productId, purchases)
    }

    /**
     * A failed purchase neither logs nor finishes the subscription.
     */
    override fun onPurchaseFailed() {}
    override fun onAlreadyOwned() {
        Logger.i(
            Strings.decode("", "") +
                activity.buildPageTarget(productId) +
                Strings.decode("", "")
        )
        activity.finishSubscription(Strings.decode("", ""), null, false)
    }
    override fun onInitError(error: BillingError) {
        // The error is appended to both the message text and the description text.
        activity.logEvent(
            Strings.decode("", ""),
            StringBuilders.create("", "").append(activity.buildPageTarget(productId))
                .append(Strings.decode("", "")).append(error).toString(),
            Strings.decode("", "") +
                activity.buildPageTarget(productId) +
                Strings.decode("", "") +
                error
        )
    }
    override fun onCancel() {
        Logger.i(
            Strings.decode("", "") +
                activity.buildPageTarget(productId) +
                Strings.decode("", "")
        )
    }
}
