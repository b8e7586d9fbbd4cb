package app.ui

import android.view.View
import app.billing.BillingStore
import app.premium.PremiumState
import app.strings.AppConstants
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeClickAction(private val fragment: ChannelFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        BillingStore.ensureLoaded()
        val subscribed: Boolean
        if (!PremiumState.isPremium()) {
            BillingStore.ensureLoaded()
            subscribed = false
        } else {
            subscribed = true
        }
        if (!subscribed) {
            SubscribeActivity.start(this.fragment.requireActivity(), AppConstants.channelFeature.key)
        }
    }
}
