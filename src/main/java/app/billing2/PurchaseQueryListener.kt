/*
 * Forwards purchase-query results to an optional delegate and, on success, rebuilds the stored
 * purchase list from the products of the returned purchases.
 */
package app.billing2

import app.billing3.PurchaseStore
import app.util.CommonUtils
import callback.PurchaseQueryCallback
import com.android.billingclient.api.Purchase
import app.collections.PurchaseMerger

class PurchaseQueryListener(
    private val delegate: PurchaseQueryCallback?
) : PurchaseQueryCallback {

    override fun onQueryFailed(message: String?) {
        CommonUtils.logIapManager("query purchase failed $message")
        delegate?.onQueryFailed(message)
    }

    override fun onInitFailed(message: String?) {
        CommonUtils.logIapManager("query purchase init failed $message")
        delegate?.onInitFailed(message)
    }

    override fun onQuerySuccess(purchases: ArrayList<Purchase>?) {
        purchases.toString()
        // The delegate hears the result before the stored list is changed.
        delegate?.onQuerySuccess(purchases)
        if (purchases != null) {
            val oldPurchases = PurchaseStore.loadPurchases().purchaseList
            oldPurchases.toString()
            val newPurchases = ArrayList<String>()
            for (purchase in purchases) {
                PurchaseMerger.mergeInto(purchase.products, newPurchases)
            }
            newPurchases.toString()
            // The lists are compared by their string form, so the same skus in another order still
            // count as a change and are saved.
            if (oldPurchases.toString() != newPurchases.toString()) {
                PurchaseStore.savePurchaseList(newPurchases)
                CommonUtils.logIapManager("query purchase success update list $newPurchases")
            }
        }
    }
}
