package callback

import com.android.billingclient.api.Purchase

/** Outcome of a purchase flow launched by AppServices.launchBillingFlow. */
interface PurchaseFlowCallback {

    fun onInitFailed(message: String)

    /** The flow ended without a paid purchase; [message] is "code # text", e.g. "1 # User canceled". */
    fun onPurchaseFailed(message: String?)

    fun onPurchaseSuccess(items: MutableList<Purchase>?)
}
