package app.billing

import app.media3.AppExecutor
import app.purchases.PurchaseQueryCallback
import text.Strings
import text.FieldAppender as BuilderFinisher
import com.android.billingclient.api.Purchase

internal class PurchaseCallback(
    private val startTime: Long,
    private val callback: ConsumePurchasesAction
) : PurchaseQueryCallback {

    override fun onSuccess(purchases: ArrayList<Purchase>?) {
        val endTime: Long = System.currentTimeMillis()
        val log = BuilderFinisher.create("", "")
            .append(Strings.decode("", ""))
            .append(endTime - startTime)
            .append(Strings.decode("", ""))
            .append(purchases?.size)
            .toString()
        Strings.decode("", "")
        if (purchases != null) {
            callback.invoke(purchases)
        }
        AppExecutor.runOnMain(EmptyRunnable())
    }

    override fun onFailure(msg: String) {
        val log = BuilderFinisher.create("", "")
            .append(Strings.decode("", ""))
            .append(msg)
            .toString()
        Strings.decode("", "")
    }

    override fun onError(errMsg: String) {
        val log = BuilderFinisher.create("", "")
            .append(Strings.decode("", ""))
            .append(errMsg)
            .toString()
        Strings.decode("", "")
    }
}
