package app.iab

import android.content.Context
import app.services.AppServices
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase

/** Consumes one purchase once the billing client is connected; [listener] gets the response code and the token. */
class ConsumeTask(
    private val services: AppServices,
    private val purchase: Purchase,
    private val context: Context,
    private val listener: (Int, String?) -> Unit,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingResponseCode.OK) {
            listener(billingResult.responseCode, purchase.purchaseToken)
            return
        }
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        services.client(context).consumeAsync(params) { result, token ->
            AppServices.log(context, "consume ${purchase.products}: ${AppServices.describe(result)}")
            listener(result.responseCode, token)
        }
    }

    override fun onBillingServiceDisconnected() {
        listener(BillingResponseCode.SERVICE_DISCONNECTED, purchase.purchaseToken)
    }
}
