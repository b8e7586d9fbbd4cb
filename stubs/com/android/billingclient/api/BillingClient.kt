// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), with BillingResult and
// the listener interfaces. It answers as for an unpaid user: no products, no purchases, a purchase flow ends
// with USER_CANCELED; only a test's own addTestPurchase records a purchase. Callbacks come on the main thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    var isReady: Boolean = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        Log.i(TAG, "startConnection: setup finished OK")
        main.post { stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    fun isFeatureSupported(feature: String): BillingResult =
        if (isReady) result(BillingResponseCode.OK) else result(BillingResponseCode.SERVICE_DISCONNECTED)

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val code = if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED
        Log.i(TAG, "queryProductDetailsAsync ${params.productList.map { it.productId }}: no products")
        main.post { listener.onProductDetailsResponse(result(code), ArrayList()) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val code = if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED
        val purchases = if (isReady) synchronized(testPurchases) {
            testPurchases.filter { it.first == params.productType }.map { it.second }
        } else emptyList()
        main.post { listener.onQueryPurchasesResponse(result(code), ArrayList(purchases)) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        Log.i(TAG, "launchBillingFlow ${params.productDetailsParamsList.map { it.productDetails.productId }}: user canceled")
        main.post { listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null) }
        return result(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val code = when {
            !isReady -> BillingResponseCode.SERVICE_DISCONNECTED
            removeTestPurchase(params.purchaseToken) -> BillingResponseCode.OK
            else -> BillingResponseCode.ITEM_NOT_OWNED
        }
        main.post { listener.onConsumeResponse(result(code), params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val owned = synchronized(testPurchases) { testPurchases.any { it.second.purchaseToken == params.purchaseToken } }
        val code = when {
            !isReady -> BillingResponseCode.SERVICE_DISCONNECTED
            owned -> BillingResponseCode.OK
            else -> BillingResponseCode.ITEM_NOT_OWNED
        }
        main.post { listener.onAcknowledgePurchaseResponse(result(code)) }
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        fun build(): BillingClient = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        private const val TAG = "BillingClient"
        private val testPurchases = ArrayList<Pair<String, Purchase>>()

        @JvmStatic fun newBuilder(context: Context): Builder = Builder(context)

        /** Test hook, not in the real SDK: records a purchase that queryPurchasesAsync lists from then on. */
        @JvmStatic @JvmOverloads
        fun addTestPurchase(purchase: Purchase, productType: String = ProductType.SUBS) {
            synchronized(testPurchases) { testPurchases.add(productType to purchase) }
        }

        @JvmStatic
        fun clearTestPurchases() {
            synchronized(testPurchases) { testPurchases.clear() }
        }

        private fun removeTestPurchase(token: String): Boolean =
            synchronized(testPurchases) { testPurchases.removeAll { it.second.purchaseToken == token } }

        private fun result(code: Int, message: String = ""): BillingResult =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }
}

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {

    class Builder internal constructor() {
        private var responseCode = 0
        private var debugMessage = ""
        fun setResponseCode(responseCode: Int): Builder = apply { this.responseCode = responseCode }
        fun setDebugMessage(debugMessage: String): Builder = apply { this.debugMessage = debugMessage }
        fun build(): BillingResult = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic fun newBuilder(): Builder = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
