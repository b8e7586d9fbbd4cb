/*
 * Starts Play Billing purchases and purchase queries through the shared AppServices instance.
 * makePurchase checks for a connected network and looks the sku up in PurchaseStore. It then
 * builds one ProductDetailsParams, adding the cheapest offer token for subscriptions, and passes
 * it to launchBillingFlow with a PurchaseFlowListener that reports the outcome. queryPurchases
 * wraps the caller's callback in a PurchaseQueryListener. Both calls hold the AppServices
 * instance's lock while they use it.
 */
package app.billing2

import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.ProductDetails
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.billing3.PurchaseStore
import app.error.AppException
import app.util.CommonUtils
import app.services.AppServices
import callback.PurchaseQueryCallback

class BillingManager {

    companion object {
        /**
         * Volatile so the unlocked read in getInstance sees a fully built instance published by
         * another thread.
         */
        @Volatile
        private var instance: BillingManager? = null

        /**
         * Returns the offer token of the subscription offer with the lowest pricing phase price.
         */
        @Throws(Exception::class)
        fun getOfferToken(productDetails: ProductDetails): String {
            if (productDetails.productType != "subs") {
                throw Exception("productType must be BillingManager.SKU_TYPE_SUBS")
            }
            val pricingPhases = productDetails.subscriptionOfferDetails
            if (pricingPhases == null || pricingPhases.isEmpty()) {
                return ""
            }
            var offerToken: String = ""
            var minPrice = Long.MAX_VALUE
            val iterator = pricingPhases.iterator() as Iterator<ProductDetails.SubscriptionOfferDetails>
            while (iterator.hasNext()) {
                val p = iterator.next() as ProductDetails.SubscriptionOfferDetails
                for (pricingPhase in p.pricingPhases.pricingPhaseList as List<ProductDetails.PricingPhase>) {
                    val price = pricingPhase.priceAmountMicros
                    if (price < minPrice) {
                        minPrice = price
                        offerToken = p.offerToken
                    }
                }
            }
            return offerToken
        }

        /**
         * Make purchase
         */
        @SuppressLint("MissingPermission")
        fun makePurchase(activity: Activity, sku: String, listener: PurchaseCallback) {
            // Stays false if the connectivity lookup throws, so an exception there counts as no
            // network.
            var networkAvailable = false
            try {
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networks = manager.getAllNetworks()
                if (networks != null) {
                    for (network in networks) {
                        val networkInfo = manager.getNetworkInfo(network)
                        if (networkInfo != null && networkInfo.isConnected) {
                            networkAvailable = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!networkAvailable) {
                CommonUtils.logIapManager("make purchase net error")
                listener.onInitError(AppException("iap network error"))
                return
            }
            val skuDetails = PurchaseStore.getSkuDetail(sku)
            // Without a stored detail for this sku the flow is not launched, and the caller is
            // told to retry.
            if (skuDetails == null) {
                CommonUtils.logIapManager("makePurchase stop, skuDetails is null, try again later")
                listener.onInitError(AppException("makePurchase stop, skuDetails is null, try again later"))
                return
            }
            try {
                val paramsList = ArrayList<ProductDetailsParams>()
                val productParams: ProductDetailsParams
                // Subscription params carry an offer token; other product types are built from the
                // product details alone.
                if (skuDetails.productDetails.productType == "subs") {
                    val token = getOfferToken(skuDetails.productDetails)
                    val builder = ProductDetailsParams.newBuilder()
                    builder.setProductDetails(skuDetails.productDetails)
                    builder.setOfferToken(token)
                    productParams = builder.build()
                } else {
                    val builder = ProductDetailsParams.newBuilder()
                    builder.setProductDetails(skuDetails.productDetails)
                    productParams = builder.build()
                }
                paramsList.add(productParams)
                val services = AppServices.getInstance()
                val listener2 = PurchaseFlowListener(listener, skuDetails)
                // Same lock as queryPurchases, so a launch and a query from different threads
                // never use the services at once.
                synchronized(services) {
                    services.launchBillingFlow(activity, paramsList, listener2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CommonUtils.logIapManager("make purchase exception ${e.message}")
                listener.onInitError(AppException("makePurchase startBilling exception"))
            }
        }

        fun getInstance(): BillingManager {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: BillingManager().also { instance = it }
            }
        }

        /** Queries the user's purchases; the stored purchase list follows the answer (PurchaseQueryListener). */
        fun queryPurchases(context: Context, callback: PurchaseQueryCallback?) {
            val services = AppServices.getInstance()
            synchronized(services) {
                services.queryPurchases(context, PurchaseQueryListener(callback))
            }
        }
    }
}
