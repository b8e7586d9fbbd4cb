/*
 * Handles the outcome of connecting AppServices' billing client. On a setup failure or a
 * disconnect, the callback gets a "code # text" failure. On success, it asks the client whether
 * the feature is supported, logs the answer and reports the result.
 */
package app.services

import android.content.Context
import app.callback.SupportCallback
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Once the billing client is set up, asks whether it supports [feature] and tells [callback]. */
class BillingConnectCallback(
    private val services: AppServices,
    private val feature: String,
    private val callback: SupportCallback,
    private val context: Context,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingResponseCode.OK) {
            callback.onFailure(AppServices.describe(billingResult))
            return
        }
        val supported = services.client(context).isFeatureSupported(feature)
        AppServices.log(context, "isFeatureSupported $feature: ${AppServices.describe(supported)}")
        // Any non-OK answer, such as FEATURE_NOT_SUPPORTED, becomes false rather than a failure.
        callback.onResult(supported.responseCode == BillingResponseCode.OK)
    }

    override fun onBillingServiceDisconnected() {
        callback.onFailure(AppServices.DISCONNECTED)
    }
}
