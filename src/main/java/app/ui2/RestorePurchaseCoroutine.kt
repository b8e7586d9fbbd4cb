package app.ui2

import androidx.lifecycle.lifecycleScope
import app.analytics.AppContextHolder
import app.billing.AppServices
import app.purchase.PurchaseQueryCallback
import app.remote.worker.AddressFormatter
import app.billing3.PurchaseStore
import app.text.Strings
import app.util2.Logger2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity
import java.util.ArrayList

class RestorePurchaseCoroutine(private val activity: SubscribeNewUserTestBPage2Activity) {

    suspend fun run() {
        AppServices.getInstance().queryPurchases(AppContextHolder.get(), RestorePurchaseCallback(activity))
    }

    private class RestorePurchaseCallback(
        private val activity: SubscribeNewUserTestBPage2Activity
    ) : PurchaseQueryCallback {

        override fun onRestoreSuccess(message: String) {
            val eventName = Strings.decode("", "")
            activity.logEvent(eventName, AddressFormatter.concat("", "", StringBuilder(), message), AddressFormatter.concat("", "", StringBuilder(), message))
        }

        override fun onRestoreFailure(message: String) {
            val eventName = Strings.decode("", "")
            activity.logEvent(eventName, AddressFormatter.concat("", "", StringBuilder(), message), AddressFormatter.concat("", "", StringBuilder(), message))
        }

        override fun onPurchasesRestored(purchases: ArrayList<Purchase>?) {
            activity.lifecycleScope.launch {
                if (purchases != null) {
                    try {
                        purchases.forEach { item ->
                            var detailMsg = Strings.decode("", "") + item.f() + ","
                            detailMsg += item.iE_() + "," + item.IkX() + "," + item.Ui() + "," + item.k()
                            Logger2.log(detailMsg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Stores the restored product ids when they differ from the saved ones.
                if (purchases != null) {
                    try {
                        val list2 = PurchaseStore.getPurchaseList()
                        Logger2.log(Strings.decode("", "") + list2)

                        val addList = ArrayList<String?>()
                        purchases.forEach { purchase ->
                            val inner = purchase.f()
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
