/*
 * Starts a purchase query for the review screen and routes its outcome. run asks AppServices to
 * query purchases using the application context. On success, RestorePurchaseResultCoroutine is
 * launched in the activity's lifecycle scope. A query or init failure is only reported through
 * trackEvent with the error message.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import app.analytics.AppContextHolder
import app.services.AppServices
import callback.PurchaseQueryCallback
import text.Strings
import text.FieldAppender as MessageBuilder
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SubscribeReviewRestorePurchase(private val activity: SubscribeReviewActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    fun run() {
        AppServices.getInstance()
            .queryPurchases(AppContextHolder.getContext(), RestorePurchaseCallback(activity))
    }

    override suspend fun invoke(scope: CoroutineScope) = run()

    private class RestorePurchaseCallback(
        private val activity: SubscribeReviewActivity
    ) : PurchaseQueryCallback {

        override fun onQuerySuccess(purchases: ArrayList<Purchase>?) {
            // lifecycleScope ties the result handling to the activity and cancels it once the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                RestorePurchaseResultCoroutine(activity, purchases).run()
            }
        }

        // Both failure callbacks only track an event, so no result coroutine runs and the screen
        // gets no restore outcome.
        override fun onQueryFailed(msgError: String?) {
            activity.trackEvent(
                Strings.decode("", ""),
                MessageBuilder.build("", "J0ThoadC", StringBuilder(), msgError),
                MessageBuilder.build("", "", StringBuilder(), msgError)
            )
        }

        override fun onInitFailed(msgError: String?) {
            activity.trackEvent(
                Strings.decode("", ""),
                MessageBuilder.build("", "", StringBuilder(), msgError),
                MessageBuilder.build("", "", StringBuilder(), msgError)
            )
        }
    }
}
