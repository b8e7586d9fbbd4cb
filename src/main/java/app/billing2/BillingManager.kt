package app.billing2

import Iye.OJ_2
import Iye.tb_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.billing3.PurchaseStore
import app.error.AppException
import app.util.CommonUtils
import billing.AppServices
import com.google.android.gms.internal.play_billing.zzaa

class BillingManager {

    companion object {
        @Volatile
        private var instance: BillingManager? = null

        /**
         * Returns the offer token of the subscription offer with the lowest pricing phase price.
         */
        @Throws(Exception::class)
        fun getOfferToken(productDetails: OJ_2): String {
            if (productDetails.Ui != "subs") {
                throw Exception("productType must be BillingManager.SKU_TYPE_SUBS")
            }
            val pricingPhases = productDetails.t6g
            if (pricingPhases == null || pricingPhases.isEmpty()) {
                return ""
            }
            var offerToken: String = ""
            var minPrice = Long.MAX_VALUE
            val iterator = pricingPhases.iterator() as Iterator<OJ_2.Ui_2>
            while (iterator.hasNext()) {
                val p = iterator.next() as OJ_2.Ui_2
                for (pricingPhase in p.f.IkX as ArrayList<OJ_2.f_2>) {
                    val price = pricingPhase.f
                    if (price < minPrice) {
                        minPrice = price
                        offerToken = foreground.IkX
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
            if (skuDetails == null) {
                CommonUtils.logIapManager("makePurchase stop, skuDetails is null, try again later")
                listener.onInitError(AppException("makePurchase stop, skuDetails is null, try again later"))
                return
            }
            try {
                val paramsList = ArrayList<tb_2.IkX_2>()
                val productParams: tb_2.IkX_2
                if (skuDetails.getProductDetails().Ui == "subs") {
                    val token = getOfferToken(skuDetails.getProductDetails())
                    val builder = tb_2.IkX_2.IkX_3()
                    builder.IkX = skuDetails.getProductDetails()
                    if (skuDetails.getProductDetails().IkX() != null) {
                        val type = skuDetails.getProductDetails().IkX().Ui
                        if (type != null) {
                            builder.f = type
                        }
                    }
                    builder.f = token
                    zzaa.zzc(builder.IkX, "ProductDetails is required for constructing ProductDetailsParams.")
                    if (builder.IkX.t6g != null) {
                        zzaa.zzc(
                            builder.f,
                            "offerToken is required for constructing ProductDetailsParams for subscriptions."
                        )
                    }
                    productParams = tb_2.IkX_2(builder)
                } else {
                    val builder = tb_2.IkX_2.IkX_3()
                    builder.IkX = skuDetails.getProductDetails()
                    if (skuDetails.getProductDetails().IkX() != null) {
                        val type = skuDetails.getProductDetails().IkX().Ui
                        if (type != null) {
                            builder.f = type
                        }
                    }
                    zzaa.zzc(builder.IkX, "ProductDetails is required for constructing ProductDetailsParams.")
                    if (builder.IkX.t6g != null) {
                        zzaa.zzc(
                            builder.f,
                            "offerToken is required for constructing ProductDetailsParams for subscriptions."
                        )
                    }
                    productParams = tb_2.IkX_2(builder)
                }
                paramsList.add(productParams)
                val services = AppServices.getInstance()
                val listener2 = PurchaseFlowListener(listener, skuDetails)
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
            return instance ?: synchronized(this) {
                instance ?: BillingManager().also { instance = it }
            }
        }
    }
}
