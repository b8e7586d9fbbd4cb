/*
 * On click, reloads purchases and opens SubscribeActivity for the channel feature unless
 * PremiumState reports premium.
 */
package app.ui

import android.view.View
import app.billing3.PurchaseStore as BillingStore
import app.billing.ConnectionChecker as PremiumState
import app.strings.AppConstants
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeClickAction(private val fragment: ChannelFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        BillingStore.loadPurchases()
        val subscribed: Boolean
        // For non-premium users, purchases load a second time before the subscribe screen opens;
        // premium users get no visible result.
        if (!PremiumState.isPremium()) {
            BillingStore.loadPurchases()
            subscribed = false
        } else {
            subscribed = true
        }
        if (!subscribed) {
            SubscribeActivity.start(this.fragment.requireActivity(), AppConstants.channelFeature.key)
        }
    }
}
