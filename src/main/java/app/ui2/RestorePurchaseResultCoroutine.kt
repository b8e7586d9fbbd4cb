/*
 * Processes restored purchases for the review screen. It logs each purchase, saves the product id
 * list when it differs from the stored one, and then runs paySuccessCheck on the main dispatcher.
 * RestorePurchaseResultCoroutine wraps the same call with its arguments fixed.
 */
package app.ui2

import app.billing3.PurchaseStore
import app.logging.Logger2 as LogUtil
import text.Strings
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity
import app.ui2.paySuccessCheck as paySuccessCheckCoroutine

suspend fun restorePurchaseResultCoroutine(activity: SubscribeReviewActivity,
                                           purchases: ArrayList<Purchase>?) {
    // 记录每个购买的信息
    try {
        // A null list skips both the logging and the store update, but paySuccessCheck still runs.
        if (purchases != null) {
            for (purchase in purchases) {
                LogUtil.log(Strings.decode("", "") +
                        purchase.products + "," +
                        purchase.purchaseState + "," +
                        purchase.orderId + "," +
                        purchase.purchaseTime + "," +
                        purchase.purchaseToken
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // 汇总购买中的商品 id，与已保存的列表不同时重新保存
    try {
        if (purchases != null) {
            val store = PurchaseStore
            val oldList = store.getPurchaseArrayList()
            LogUtil.log(Strings.decode("", "") + oldList)
            val newList = ArrayList<String>()
            for (pc in purchases) {
                // Product ids are flattened in purchase order. For example, purchases with
                // products [a] and [b, c] give [a, b, c].
                newList.addAll(pc.products)
            }
            LogUtil.log(Strings.decode("", "") + newList)
            // The lists are compared by toString, so the same ids in a different order count as a
            // change and trigger a save.
            if (oldList.toString() != newList.toString()) {
                LogUtil.log(Strings.decode("", ""))
                store.savePurchaseList(newList)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // 切换到主线程继续处理
    withContext(Dispatchers.Main) {
        paySuccessCheckCoroutine(activity)
    }

}

class RestorePurchaseResultCoroutine(
    private val activity: SubscribeReviewActivity,
    private val purchases: ArrayList<Purchase>?
) {
    suspend fun run() = restorePurchaseResultCoroutine(activity, purchases)
}
