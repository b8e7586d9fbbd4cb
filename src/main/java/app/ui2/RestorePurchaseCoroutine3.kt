/*
 * Restores purchases for new-user page 1. The query runs with the application context, and its
 * callback reports either failure as a tracked event or hands the purchase list to a background
 * coroutine. RestorePurchasePage1Coroutine adapts the query into a suspend block that takes a
 * scope. The callback keeps the activity as a field until the query answers.
 */
package app.ui2

import app.analytics.AppContextHolder
import app.billing2.BillingManager
import callback.PurchaseQueryCallback
import text.FieldAppender as AddressFormatter
import lifecycle.LifecycleScopes as Scopes
import text.Strings
import app.util2.CoroutineExtensions
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity
import kotlinx.coroutines.CoroutineScope

object RestorePurchaseCoroutine3 {

    suspend fun invoke(activity: SubscribeNewUserTestBPage1Activity) {
        val ctx = AppContextHolder.get()
        val purchaseQueryCallback = RestorePurchaseCallback(activity)
        BillingManager.queryPurchases(ctx, purchaseQueryCallback)
    }

    class RestorePurchaseCallback(
        val activity: SubscribeNewUserTestBPage1Activity
    ) : PurchaseQueryCallback {
        /**
         * Both failure paths build the same two strings from the message with FieldAppender,
         * imported as AddressFormatter. Each string goes into a fresh StringBuilder, and both are
         * sent with a decoded tag through trackEvent.
         */
        override fun onQueryFailed(message: String?) {
            val tag = Strings.decode("", "")
            val msg3 = AddressFormatter.format("", "", StringBuilder(), message)
            val sb2 = AddressFormatter.format("", "", StringBuilder(), message)
            activity.trackEvent(tag, msg3.toString(), sb2.toString())
        }

        /**
         * An init failure is reported exactly like a query failure, using the error text.
         */
        override fun onInitFailed(error: String?) {
            val tag = Strings.decode("", "")
            val msg3 = AddressFormatter.format("", "", StringBuilder(), error)
            val sb2 = AddressFormatter.format("", "", StringBuilder(), error)
            activity.trackEvent(tag, msg3.toString(), sb2.toString())
        }

        // 回调后在协程中处理恢复购买的结果
        override fun onQuerySuccess(result: ArrayList<Purchase>?) {
            // The result, possibly null, is passed unchanged to handleRestorePurchaseCoroutine in
            // a block launched through CoroutineExtensions.launchOnDefault, within the scope that
            // Scopes gives for the activity.
            val scope = Scopes.scopeOf(activity)
            CoroutineExtensions.launchOnDefault(scope) {
                handleRestorePurchaseCoroutine(activity, result)
            }
        }
    }
}

// The block PolicyLinkSpan launches for the restore link of new-user page 1: queries the purchases.
class RestorePurchasePage1Coroutine(
    private val activity: SubscribeNewUserTestBPage1Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RestorePurchaseCoroutine3.invoke(activity)
}
