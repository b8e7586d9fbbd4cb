package app.ui2

import app.billing3.PurchaseStore
import app.collections.PurchaseMerger
import app.logging.Logger2
import text.Strings
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class RestorePurchaseCoroutine(
    private val activity: SubscribeTestABActivity,
    private val purchases: ArrayList<Purchase>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (purchases != null) {
            try {
                for (purchase in purchases) {
                    Logger2.log(Strings.decode("","") + purchase.products + "," +
                            purchase.purchaseState + "," + purchase.orderId + "," +
                            purchase.purchaseTime + "," + purchase.purchaseToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (purchases != null) {
            try {
                val localList = PurchaseStore.getPurchaseArrayList()
                Logger2.log(Strings.decode("","") + localList)

                val restoreList = ArrayList<String>()
                for (purchase in purchases) {
                    val p1 = purchase.products
                    Strings.decode("","")
                    PurchaseMerger.mergeInto(p1, restoreList)
                }

                Logger2.log(Strings.decode("","") + restoreList)

                if (localList.toString() != restoreList.toString()) {
                    Logger2.log(Strings.decode("",""))
                    PurchaseStore.savePurchaseList(restoreList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 切换到主线程执行后续逻辑
        withContext(Dispatchers.Main, MaybePaySuccessTestABCoroutine(activity))
    }
}
