package app.ui2

import androidx.lifecycle.lifecycleScope
import app.analytics.AppContextHolder
import app.billing.AppServices
import app.billing.callback.PurchaseQueryCallback
import text.Strings
import text.FieldAppender as MessageBuilder
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class SubscribeReviewRestorePurchase(private val activity: SubscribeReviewActivity) {

    fun run() {
        AppServices.billing()
            .queryPurchases(AppContextHolder.getContext(), RestorePurchaseCallback(activity))
    }

    private class RestorePurchaseCallback(
        private val activity: SubscribeReviewActivity
    ) : PurchaseQueryCallback {

        override fun onPurchases(purchases: ArrayList<Purchase>?) {
            activity.lifecycleScope.launch {
                RestorePurchaseResultCoroutine(activity, purchases).run()
            }
        }

        override fun onPartialError(msgError: String?) {
            activity.trackEvent(
                Strings.decode("", ""),
                MessageBuilder.build("", "J0ThoadC", StringBuilder(), msgError),
                MessageBuilder.build("", "", StringBuilder(), msgError)
            )
        }

        override fun onError(msgError: String?) {
            activity.trackEvent(
                Strings.decode("", ""),
                MessageBuilder.build("", "", StringBuilder(), msgError),
                MessageBuilder.build("", "", StringBuilder(), msgError)
            )
        }
    }
}
