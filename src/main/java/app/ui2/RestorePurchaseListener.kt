package app.ui2

import app.billing.callback.PurchaseQueryCallback
import app.coroutine.ActivityCoroutine
import text.FieldAppender as AddressFormatter
import text.Strings as StringDecoder
import app.util2.CoroutineExtensions
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.activity.SubscribeActivity

internal class RestorePurchaseListener(private val activity: SubscribeActivity) : PurchaseQueryCallback {
    override fun onPurchaseFailed(error: String) {
        activity.logAndReport(StringDecoder.decode("", ""), AddressFormatter.format("", "", StringBuilder(), error), AddressFormatter.format("", "", StringBuilder(), error))
    }

    override fun onPurchaseError(error: String) {
        activity.logAndReport(StringDecoder.decode("", ""), AddressFormatter.format("", "", StringBuilder(), error), AddressFormatter.format("", "", StringBuilder(), error))
    }

    override fun onPurchasesUpdated(purchases: ArrayList<Purchase>) {
        CoroutineExtensions.launchOnDefault(ActivityCoroutine.scopeOf(activity), RestorePurchasesCoroutine(activity, purchases))
    }
}
