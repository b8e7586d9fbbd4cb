package callback

import com.android.billingclient.api.Purchase

/** Result of a query of the user's purchases. */
interface PurchaseQueryCallback {

    /** The query ran and failed; [message] says why ("code # text"). */
    fun onQueryFailed(message: String?)

    fun onInitFailed(message: String?)

    fun onQuerySuccess(purchases: ArrayList<Purchase>?)
}
