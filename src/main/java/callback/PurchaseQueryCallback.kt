package callback

import com.android.billingclient.api.Purchase

/** Result of a query of the user's purchases (AppServices.queryPurchases, BillingManager.queryPurchases). */
interface PurchaseQueryCallback {

    /** The query ran and failed; [message] says why ("code # text"). */
    fun onQueryFailed(message: String?)

    /** The billing client could not be set up for the query; [message] says why. */
    fun onInitFailed(message: String?)

    fun onQuerySuccess(purchases: ArrayList<Purchase>?)
}
