/*
 * Receives the result of an in-app product query: failures are only logged, and a non-empty result
 * is handed to PurchaseStore.buildSkuDetails.
 */
package app.billing2

import app.billing3.PurchaseStore
import app.util.CommonUtils
import callback.QueryCallback
import com.google.gson.internal.ObjectConstructor as t6g_2
import java.util.concurrent.ConcurrentHashMap

class InAppSkuQueryHandler : QueryCallback, t6g_2<Any> {

    override fun onQueryFailed(message: String?) {
        CommonUtils.logIapManager("query inapp_skus failed $message")
    }

    override fun onInitFailed(message: String?) {
        CommonUtils.logIapManager("initFailed inapp_skus  $message")
    }

    override fun onQuerySuccess(result: ArrayList<*>) {
        CommonUtils.logIapManager("query inapp_skus success:$result")
        // An empty result leaves the stored details unchanged.
        if (result.isEmpty()) return
        PurchaseStore.buildSkuDetails(result)
    }

    /**
     * Returns a new empty ConcurrentHashMap on each call.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
