/*
 * Coroutine body that takes the subscribe activity and an optional purchase list. It logs each
 * purchase, then compares their product IDs with the list held by PurchaseStore and saves the new
 * list only if they differ. A null list skips both steps, but SubscribeActivityCoroutine still
 * runs on the main thread at the end.
 */
package app.ui2

import com.android.billingclient.api.Purchase
import app.billing3.PurchaseStore
import app.analytics.Analytics
import text.Strings as StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeActivity
import kotlinx.coroutines.CoroutineScope

class RestorePurchasesCoroutine(
    private val activity: SubscribeActivity,
    private val purchases: ArrayList<Purchase>?
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        if (purchases != null) {
            try {
                // Each purchase is logged as products, state, order id, time and token, joined by
                // commas. An exception ends the loop but is caught.
                purchases.forEach {
                    Analytics.Logger2.log(StringDecoder.decode("", "") + it.products + "," + it.purchaseState + "," + it.orderId + "," + it.purchaseTime + "," + it.purchaseToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (purchases != null) {
            try {
                val purchaseStore = PurchaseStore
                val oldList = purchaseStore.getPurchaseArrayList()

                Analytics.Logger2.log(StringDecoder.decode("", "") + oldList)

                val newList = ArrayList<String>()
                // Products from all purchases are flattened in order; for example, purchases [a]
                // and [b, c] give [a, b, c].
                for (purchase in purchases) {
                    purchase.products.toCollection(newList)
                }

                Analytics.Logger2.log(StringDecoder.decode("", "") + newList)
                // The lists are compared by their toString text, so the same items in a different
                // order count as a change and are saved.
                if (oldList.toString() != newList.toString()) {
                    Analytics.Logger2.log(StringDecoder.decode("", ""))
                    purchaseStore.savePurchaseList(newList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This is reached on every path, including after the errors caught above.
        withContext(Dispatchers.Main) {
            SubscribeActivityCoroutine(activity).invoke()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
