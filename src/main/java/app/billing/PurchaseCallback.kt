/*
 * Receives the result of a purchase query. On success it measures how long the query took from the
 * start time it was given, sends the purchases to ConsumePurchasesAction to be consumed, and then
 * posts an EmptyRunnable to the main thread. The two failure callbacks only build a message that
 * includes the error text.
 */
package app.billing

import app.media3.AppExecutor
import callback.PurchaseQueryCallback
import text.Strings
import text.FieldAppender as BuilderFinisher
import com.android.billingclient.api.Purchase

internal class PurchaseCallback(
    private val startTime: Long,
    private val callback: ConsumePurchasesAction
) : PurchaseQueryCallback {

    override fun onQuerySuccess(purchases: ArrayList<Purchase>?) {
        val endTime: Long = System.currentTimeMillis()
        val log = BuilderFinisher.create("", "")
            .append(Strings.decode("", ""))
            .append(endTime - startTime)
            .append(Strings.decode("", ""))
            .append(purchases?.size)
            .toString()
        Strings.decode("", "")
        // A null list skips consumption, but the main-thread post still runs.
        if (purchases != null) {
            callback.invoke(purchases)
        }
        AppExecutor.INSTANCE.runOnMain(EmptyRunnable())
    }

    /**
     * Query failures and init failures are handled the same way, and neither one calls the consume
     * action.
     */
    override fun onQueryFailed(msg: String?) {
        val log = BuilderFinisher.create("", "")
            .append(Strings.decode("", ""))
            .append(msg)
            .toString()
        Strings.decode("", "")
    }

    override fun onInitFailed(errMsg: String?) {
        val log = BuilderFinisher.create("", "")
            .append(Strings.decode("", ""))
            .append(errMsg)
            .toString()
        Strings.decode("", "")
    }
}
