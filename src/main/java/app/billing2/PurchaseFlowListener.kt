/*
 * Turns billing-flow results for one SkuDetail into PurchaseCallback calls, recording the sku in
 * PurchaseStore when it is bought or already owned.
 */
package app.billing2

import app.billing3.PurchaseStore
import app.error.AppException
import app.util.CommonUtils
import callback.PurchaseFlowCallback
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.Purchase
import kotlin.text.contains

class PurchaseFlowListener(
    private val callback: PurchaseCallback?,
    private val skuDetail: SkuDetail
) : PurchaseFlowCallback {

    override fun onInitFailed(message: String) {
        CommonUtils.logIapManager("make purchase init failed $message")
        callback?.onInitError(AppException(message))
    }

    override fun onPurchaseFailed(message: String?) {
        CommonUtils.logIapManager("make purchase failed $message")
        val cb = callback
        // The message is matched by case-sensitive substring: a cancel maps to onCancel, an
        // already-owned item is stored as purchased before onAlreadyOwned, and any other or null
        // message maps to onPurchaseFailed.
        when {
            message != null && message.contains("1 # User canceled", false) -> cb?.onCancel()
            message != null && message.contains("7 # Item already owned", false) -> {
                PurchaseStore.addPurchase(skuDetail.sku)
                cb?.onAlreadyOwned()
            }
            else -> cb?.onPurchaseFailed()
        }
    }

    override fun onPurchaseSuccess(items: MutableList<Purchase>?) {
        // An empty sku, or one in neither SkuRegistry list, is logged and dropped: nothing is
        // stored and the callback gets no call.
        if (skuDetail.sku.isEmpty()) {
            CommonUtils.logIapManager("make purchase success but sku is empty")
            return
        }
        if (!SkuRegistry.inAppSkus.contains(skuDetail.sku) &&
            !SkuRegistry.subsSkus.contains(skuDetail.sku)
        ) {
            CommonUtils.logIapManager("make purchase success but sku is not correct")
            return
        }
        CommonUtils.logIapManager("make purchase success ${skuDetail.sku}")
        PurchaseStore.addPurchase(skuDetail.sku)
        // A null purchase list reaches the callback as an empty list.
        callback?.onPurchaseSuccess(items.orEmpty())
    }
}
