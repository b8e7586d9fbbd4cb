package app.billing2

import app.billing3.PurchaseStore
import app.error.AppException
import app.util.CommonUtils
import callback.PurchaseFlowCallback
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.Purchase
import text.StringUtils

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
        when {
            message != null && StringUtils.contains(message, "1 # User canceled", false) -> cb?.onCancel()
            message != null && StringUtils.contains(message, "7 # Item already owned", false) -> {
                PurchaseStore.addPurchase(skuDetail.getSku())
                cb?.onAlreadyOwned()
            }
            else -> cb?.onPurchaseFailed()
        }
    }

    override fun onPurchaseSuccess(items: MutableList<Purchase>?) {
        if (skuDetail.getSku().isEmpty()) {
            CommonUtils.logIapManager("make purchase success but sku is empty")
            return
        }
        if (!SkuRegistry.inAppSkus.contains(skuDetail.getSku()) &&
            !SkuRegistry.subsSkus.contains(skuDetail.getSku())
        ) {
            CommonUtils.logIapManager("make purchase success but sku is not correct")
            return
        }
        CommonUtils.logIapManager("make purchase success ${skuDetail.getSku()}")
        PurchaseStore.addPurchase(skuDetail.getSku())
        callback?.onPurchaseSuccess(items)
    }
}
