/*
 * Receives the result of a purchase query for the subscribe screen. Both failure callbacks report
 * the same way, calling activity.logAndReport with the error text formatted twice by
 * AddressFormatter.format. A successful query hands the purchase list on to
 * RestorePurchasesCoroutine.
 */
package app.ui2

import callback.PurchaseQueryCallback
import lifecycle.LifecycleScopes as ActivityCoroutine
import text.FieldAppender as AddressFormatter
import text.Strings as StringDecoder
import app.util2.CoroutineExtensions
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.activity.SubscribeActivity

internal class RestorePurchaseListener(private val activity: SubscribeActivity) : PurchaseQueryCallback {
    override fun onQueryFailed(error: String?) {
        activity.logAndReport(StringDecoder.decode("", ""), AddressFormatter.format("", "", StringBuilder(), error), AddressFormatter.format("", "", StringBuilder(), error))
    }

    override fun onInitFailed(error: String?) {
        activity.logAndReport(StringDecoder.decode("", ""), AddressFormatter.format("", "", StringBuilder(), error), AddressFormatter.format("", "", StringBuilder(), error))
    }

    override fun onQuerySuccess(purchases: ArrayList<Purchase>?) {
        // The list may be null and is passed through unchanged; the work is launched through
        // CoroutineExtensions.launchOnDefault in the scope that ActivityCoroutine.scopeOf gives
        // for the activity, rather than run inside the callback.
        CoroutineExtensions.launchOnDefault(ActivityCoroutine.scopeOf(activity), RestorePurchasesCoroutine(activity, purchases))
    }
}
