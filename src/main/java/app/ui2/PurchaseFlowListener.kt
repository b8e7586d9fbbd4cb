/*
 * Turns billing results for one purchase action from SubscribeNewUserTestBPage1Activity into
 * tracking and subscription updates. Success logs an action-specific Analytics event and calls
 * trackEvent. It then calls handleSubscribe with the purchases and finally
 * ConnectionChecker.findLatestPurchase. An already-owned result calls handleSubscribe with null
 * instead. Cancel only writes a log line, and a failed purchase does nothing.
 */
package app.ui2

import app.billing.ConnectionChecker
import app.billing2.PurchaseCallback
import app.error.AppException
import app.analytics.Analytics
import app.logging.Logger2 as Logger
import text.FieldAppender as StringBuilders
import text.Strings
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class PurchaseFlowListener(
    val activity: SubscribeNewUserTestBPage1Activity,
    val action: String
) : PurchaseCallback {
    override fun onInitError(error: AppException) {
        // The error appears in both detail arguments, once built through StringBuilders and once
        // by plain concatenation.
        activity.trackEvent(
            Strings.decode("", ""),
            StringBuilders.create("", "").append(activity.appendSuffix(action)).append(Strings.decode("", "")).append(error).toString(),
            Strings.decode("", "") + activity.appendSuffix(action) + Strings.decode("", "") + error
        )
    }

    override fun onPurchaseSuccess(purchases: List<Purchase>) {
        // Kotlin's when compares action by equals with each decoded string in turn. An action that
        // matches none skips Analytics but still reaches trackEvent and handleSubscribe.
        when (action) {
            Strings.decode("", "") -> {
                Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
            }
        }
        activity.trackEvent(
            Strings.decode("", ""),
            activity.appendSuffix(action),
            Strings.decode("", "") + activity.appendSuffix(action) + Strings.decode("", "")
        )
        activity.handleSubscribe(Strings.decode("", ""), purchases, true)
        ConnectionChecker.findLatestPurchase(action, purchases)
    }

    override fun onPurchaseFailed() {
    }

    override fun onCancel() {
        Logger.log(Strings.decode("", "") + activity.appendSuffix(action) + Strings.decode("", ""))
    }

    override fun onAlreadyOwned() {
        Logger.log(Strings.decode("", "") + activity.appendSuffix(action) + Strings.decode("", ""))
        activity.handleSubscribe(Strings.decode("", ""), null, false)
    }
}
