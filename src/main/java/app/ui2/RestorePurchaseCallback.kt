/*
 * Handles the outcome of a purchase query for SubscribeTestABActivity. On success it starts
 * restoredPurchasesTask with the returned purchases, which may be null. On a query or init failure
 * it records a tracking event.
 */
package app.ui2

import com.android.billingclient.api.Purchase
import lifecycle.LifecycleScopes
import callback.PurchaseQueryCallback
import text.Strings as ReductStr
import app.util2.CoroutineExtensions as CoroutineUtils
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class RestorePurchaseCallback(
    private val activity: SubscribeTestABActivity,
) : PurchaseQueryCallback {

    override fun onQuerySuccess(purchases: ArrayList<Purchase>?) {
        // The launch lets this callback return without waiting for restoredPurchasesTask to
        // finish.
        CoroutineUtils.launch(LifecycleScopes.of(activity)) {
            restoredPurchasesTask(activity, purchases)
        }
    }

    override fun onQueryFailed(result: String?) {
        // String concatenation turns a null result into the text "null".
        activity.trackEvent(ReductStr.get("", ""), ReductStr.get("", "") + result, ReductStr.get("", "") + result)
    }

    override fun onInitFailed(message: String?) {
        activity.trackEvent(ReductStr.get("", ""), ReductStr.get("", "") + message, ReductStr.get("", "") + message)
    }
}
