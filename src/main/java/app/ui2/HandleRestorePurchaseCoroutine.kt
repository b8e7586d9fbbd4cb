/*
 * Reconciles restored billing purchases with the locally stored product list, then runs the
 * payment-success check on the main thread. Each purchase is logged first. Then the product IDs of
 * all purchases are merged into a fresh list through PurchaseMerger, and that list is saved only
 * when its string form differs from the stored one. Exceptions from logging or syncing are printed
 * and swallowed, so the success check is still reached.
 */
package app.ui2

import com.android.billingclient.api.Purchase
import app.billing3.PurchaseStore
import app.collections.PurchaseMerger
import text.Strings
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class HandleRestorePurchaseCoroutine(
    val activity: SubscribeNewUserTestBPage1Activity,
    val purchases: ArrayList<Purchase>?
) {

    suspend fun run() {
        // A null list skips both logging and syncing, but the success check below still runs.
        if (purchases != null) {
            try {
                for (purchase in purchases) {
                    Logger2.info(
                        Strings.decode("", "") +
                        purchase.products + "," +
                        purchase.purchaseState + "," +
                        purchase.orderId + "," +
                        purchase.purchaseTime + "," +
                        purchase.purchaseToken
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (purchases != null) {
            try {
                val purchaseArrayList = PurchaseStore.getPurchaseArrayList()
                Logger2.info(Strings.decode("", "") + purchaseArrayList)
                val flag2 = ArrayList<String>()
                for (purchase1 in purchases) {
                    val sku = purchase1.products
                    PurchaseMerger.mergeInto(sku, flag2)
                }
                Logger2.info(
                    Strings.decode("", "") + flag2
                )
                // Compared by string form. An empty purchase list leaves flag2 as [], which
                // differs from a stored non-empty list and overwrites it.
                if (purchaseArrayList.toString() != flag2.toString()) {
                    Logger2.info(Strings.decode("", ""))
                    PurchaseStore.savePurchaseList(flag2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        withContext(Dispatchers.Main) {
            PaySuccessCheckCoroutine2(activity).run()
        }
    }
}

suspend fun handleRestorePurchaseCoroutine(activity: SubscribeNewUserTestBPage1Activity, purchases: ArrayList<Purchase>?) =
    HandleRestorePurchaseCoroutine(activity, purchases).run()
