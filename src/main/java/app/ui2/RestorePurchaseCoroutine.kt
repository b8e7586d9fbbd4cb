package app.ui2

import androidx.lifecycle.lifecycleScope
import app.analytics.AppContextHolder
import app.services.AppServices
import callback.PurchaseQueryCallback
import text.FieldAppender as AddressFormatter
import app.billing3.PurchaseStore
import app.collections.PurchaseMerger
import text.Strings
import app.logging.Logger2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity
import java.util.ArrayList

class RestorePurchasePage2Coroutine(private val activity: SubscribeNewUserTestBPage2Activity) {

    suspend fun run() {
        AppServices.getInstance().queryPurchases(AppContextHolder.get(), RestorePurchaseCallback(activity))
    }

    private class RestorePurchaseCallback(
        private val activity: SubscribeNewUserTestBPage2Activity
    ) : PurchaseQueryCallback {

        override fun onQueryFailed(message: String?) {
            val eventName = Strings.decode("", "")
            activity.logEvent(eventName, AddressFormatter.concat("", "", StringBuilder(), message), AddressFormatter.concat("", "", StringBuilder(), message))
        }

        override fun onInitFailed(message: String?) {
            val eventName = Strings.decode("", "")
            activity.logEvent(eventName, AddressFormatter.concat("", "", StringBuilder(), message), AddressFormatter.concat("", "", StringBuilder(), message))
        }

        override fun onQuerySuccess(purchases: ArrayList<Purchase>?) {
            activity.lifecycleScope.launch {
                if (purchases != null) {
                    try {
                        purchases.forEach { item ->
                            var detailMsg = Strings.decode("", "") + item.products + ","
                            detailMsg += item.purchaseState.toString() + "," + item.orderId + "," + item.purchaseTime + "," + item.purchaseToken
                            Logger2.log(detailMsg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Stores the restored product ids when they differ from the saved ones.
                if (purchases != null) {
                    try {
                        val list2 = PurchaseStore.getPurchaseArrayList()
                        Logger2.log(Strings.decode("", "") + list2)

                        val addList = ArrayList<String>()
                        purchases.forEach { purchase ->
                            val inner = purchase.products
                            addList.addAll(inner)
                        }

                        Logger2.log(Strings.decode("", "") + addList)

                        if (list2.toString() != addList.toString()) {
                            Logger2.log(Strings.decode("", ""))
                            PurchaseStore.savePurchaseList(addList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                withContext(Dispatchers.Main) {
                    MaybePaySuccessPage2Coroutine(activity).run()
                }
            }
        }
    }
}

// The restore link of new-user page 2 (SubscribeNewUserPage2LinkSpan): queries the store's purchases.
suspend fun SubscribeNewUserTestBPage2Activity.restorePurchases() = RestorePurchasePage2Coroutine(this).run()

// The TestAB page's restore: stores the restored purchases, then checks them on the main thread.
suspend fun restoredPurchasesTask(activity: SubscribeTestABActivity, purchases: ArrayList<Purchase>?) {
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
    withContext(Dispatchers.Main) {
        maybePaySuccessOrShowNoPurchase(activity)
    }
}
