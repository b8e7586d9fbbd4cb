/*
 * Billing callback for the subscribe screen, bound to one product type. On success it logs an
 * analytics event chosen by product type and by whether the activity is primary. It then launches
 * an IAP event coroutine on IO, reports the plan, passes the purchases to handlePurchaseResult and
 * looks up the latest purchase for the type. Already-owned results, init errors and cancels are
 * logged or reported through the same activity helpers, and a failure does nothing.
 */
package app.ui2

import com.android.billingclient.api.Purchase
import app.analytics.Analytics
import app.billing.ConnectionChecker
import app.billing2.PurchaseCallback
import app.error.AppException as BillingError
import lifecycle.LifecycleScopes
import app.logging.Logger2
import text.Strings
import text.FieldAppender as StringBuilders
import app.util2.CoroutineExtensions
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribePurchaseCallback(
    private val activity: SubscribeActivity,
    private val productType: String
) : PurchaseCallback {
    override fun onPurchaseSuccess(purchases: List<Purchase>) {
        // A productType that matches none of the three branches only skips analytics, and
        // everything after the when still runs.
        when (productType) {
            Strings.decode("","") ->
            {
                // In each branch, isPrimary chooses between two variants of the event.
                if (activity.isPrimary) {
                    Analytics.logEvent(activity, Strings.decode("",""), Strings.decode("",""))
                } else {
                    Analytics.logEvent(activity, Strings.decode("",""), Strings.decode("",""))
                }
            }
            Strings.decode("","") ->
            {
                if (activity.isPrimary) {
                    Analytics.logEvent(activity, Strings.decode("",""), Strings.decode("",""))
                } else {
                    Analytics.logEvent(activity, Strings.decode("",""), Strings.decode("",""))
                }
            }
            Strings.decode("","") ->
            {
                if (activity.isPrimary) {
                    Analytics.logEvent(activity, Strings.decode("",""), Strings.decode("",""))
                } else {
                    Analytics.logEvent(activity, Strings.decode("",""), Strings.decode("",""))
                }
            }
        }

        // 启动一个协程来做“异步任务”
        CoroutineExtensions.launchOnIo(
            LifecycleScopes.of(activity),
            SubscribeIapEventCoroutine(
                activity,
                productType,
                false
            )
        )
        // buildPlanUrl is called twice with the same type, once as the report message and once
        // embedded in the detail text.
        activity.logAndReport(
            Strings.decode("",""),
            activity.buildPlanUrl(productType),
            Strings.decode("","") + activity.buildPlanUrl(productType) + Strings.decode("","")
        )
        // true marks a successful result; onAlreadyOwned passes null purchases and false instead.
        activity.handlePurchaseResult(Strings.decode("",""), purchases, true)
        ConnectionChecker.findLatestPurchase(productType, purchases)
    }

    override fun onPurchaseFailed() {
    }

    override fun onAlreadyOwned() {
        // An already-owned result is only logged, not reported, before handlePurchaseResult runs
        // with no purchase list.
        Logger2.log(Strings.decode("","") + activity.buildPlanUrl(productType) + Strings.decode("",""))
        activity.handlePurchaseResult(Strings.decode("",""), null, false)
    }

    override fun onInitError(phaseDesc: BillingError) {
        // message and detail carry the same plan URL and error, built with FieldAppender and with
        // concatenation, and become the second and third arguments to logAndReport.
        val message = StringBuilders.of("", "").append(activity.buildPlanUrl(productType))
            .append(Strings.decode("","")).append(phaseDesc).toString()
        val detail = Strings.decode("","") + activity.buildPlanUrl(productType) +
            Strings.decode("","") + phaseDesc
        activity.logAndReport(
            Strings.decode("",""),
            message,
            detail
        )
    }

    override fun onCancel() {
        // A cancel is only logged, so no result reaches handlePurchaseResult.
        Logger2.log(Strings.decode("","") + activity.buildPlanUrl(productType) + Strings.decode("",""))
    }
}
