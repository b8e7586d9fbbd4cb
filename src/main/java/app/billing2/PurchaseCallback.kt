/*
 * Outcomes of BillingManager.makePurchase, chosen there and in PurchaseFlowListener.
 */
package app.billing2

import app.error.AppException
import com.android.billingclient.api.Purchase

interface PurchaseCallback {
    /**
     * Purchase status callback
     */
    fun onPurchaseSuccess(items: List<Purchase>)
    fun onPurchaseFailed()
    fun onAlreadyOwned()
    fun onInitError(e: AppException)
    fun onCancel()
}
