package app.services

import android.app.Activity
import android.content.Context
import android.util.Log
import app.iab.ConsumeTask
import callback.PurchaseFlowCallback
import callback.PurchaseQueryCallback
import callback.QueryCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's billing wrapper over Play Billing's [BillingClient], connected on demand. Failures reach
 * the callers as "code # text" messages, the form BillingManager's listeners match ("1 # User canceled").
 */
class AppServices private constructor() {

    private var client: BillingClient? = null
    private var connecting = false
    private val waiting = ArrayList<BillingClientStateListener>()
    private var flowCallback: PurchaseFlowCallback? = null

    @Synchronized
    internal fun client(context: Context): BillingClient =
        client ?: BillingClient.newBuilder(context.applicationContext)
            .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
            .enablePendingPurchases()
            .build()
            .also { client = it }

    @Synchronized
    fun connect(context: Context, listener: BillingClientStateListener) {
        val billing = client(context)
        if (billing.isReady) {
            listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build())
            return
        }
        waiting.add(listener)
        if (connecting) return
        connecting = true
        billing.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                for (each in takeWaiting()) each.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                for (each in takeWaiting()) each.onBillingServiceDisconnected()
            }
        })
    }

    fun execute(context: Context, task: ConsumeTask) = connect(context, task)

    fun queryProducts(context: Context, skus: List<String>, productType: String, callback: QueryCallback) {
        whenReady(context, callback::onInitFailed) { billing ->
            val products = skus.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billing.queryProductDetailsAsync(params) { billingResult, details ->
                if (billingResult.responseCode == BillingResponseCode.OK) callback.onQuerySuccess(ArrayList(details))
                else callback.onQueryFailed(describe(billingResult))
            }
        }
    }

    fun queryPurchases(context: Context, callback: PurchaseQueryCallback) {
        whenReady(context, callback::onInitFailed) { billing ->
            val found = ArrayList<Purchase>()
            queryPurchasesOf(billing, ProductType.SUBS, found, callback) {
                queryPurchasesOf(billing, ProductType.INAPP, found, callback) { callback.onQuerySuccess(found) }
            }
        }
    }

    fun launchBillingFlow(activity: Activity, products: List<ProductDetailsParams>, callback: PurchaseFlowCallback) {
        whenReady(activity, callback::onInitFailed) { billing ->
            flowCallback = callback
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build()
            val billingResult = billing.launchBillingFlow(activity, params)
            if (billingResult.responseCode != BillingResponseCode.OK) {
                flowCallback = null
                callback.onPurchaseFailed(describe(billingResult))
            }
        }
    }

    @Synchronized
    private fun takeWaiting(): List<BillingClientStateListener> {
        connecting = false
        val listeners = ArrayList(waiting)
        waiting.clear()
        return listeners
    }

    private fun whenReady(context: Context, failed: (String) -> Unit, action: (BillingClient) -> Unit) {
        connect(context, object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) action(client(context))
                else failed(describe(billingResult))
            }

            override fun onBillingServiceDisconnected() = failed(DISCONNECTED)
        })
    }

    private fun queryPurchasesOf(
        billing: BillingClient,
        productType: String,
        found: ArrayList<Purchase>,
        callback: PurchaseQueryCallback,
        next: () -> Unit,
    ) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billing.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                callback.onQueryFailed(describe(billingResult))
            } else {
                purchases.filterTo(found) { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                next()
            }
        }
    }

    /** The end of a launched flow: paid purchases are acknowledged and reported; anything else is a failure. */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val callback = flowCallback
        flowCallback = null
        val paid = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        when {
            billingResult.responseCode != BillingResponseCode.OK -> callback?.onPurchaseFailed(describe(billingResult))
            paid.isEmpty() -> callback?.onPurchaseFailed("${billingResult.responseCode} # Purchase pending")
            else -> {
                paid.filter { !it.isAcknowledged }.forEach(::acknowledge)
                callback?.onPurchaseSuccess(ArrayList(paid))
            }
        }
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        client?.acknowledgePurchase(params) { billingResult ->
            Log.i(TAG, "acknowledge ${purchase.products}: ${describe(billingResult)}")
        }
    }

    companion object {
        private const val TAG = "AppServices"

        internal const val DISCONNECTED = "${BillingResponseCode.SERVICE_DISCONNECTED} # Service disconnected"

        @Volatile
        private var instance: AppServices? = null

        @JvmStatic
        fun getInstance(): AppServices =
            instance ?: synchronized(this) { instance ?: AppServices().also { instance = it } }

        @JvmStatic
        fun log(context: Context, message: String) {
            Log.i(TAG, message)
        }

        /** "code # text"; the texts of USER_CANCELED and ITEM_ALREADY_OWNED are the ones the listeners match. */
        internal fun describe(billingResult: BillingResult): String {
            val text = when (billingResult.responseCode) {
                BillingResponseCode.USER_CANCELED -> "User canceled"
                BillingResponseCode.ITEM_ALREADY_OWNED -> "Item already owned"
                else -> billingResult.debugMessage
            }
            return "${billingResult.responseCode} # $text"
        }
    }
}
