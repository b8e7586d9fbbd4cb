/*
 * Routes a click to a RemoteFragment action chosen by the index fixed at construction. Index 0
 * navigates, index 1 runs a subscription-gated action, and every other index submits decoded text.
 */
package app.ui

import android.view.View
import app.strings.AppConstants
import text.Strings
import app.util2.SubscriptionGate as PurchaseGate
import app.ui.LoadUrlAction as SubscribeCallback
import app.ui.PendingActionInvoker as BindingCallback

class ButtonClickListener(private val settingsFragment: RemoteFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> this.settingsFragment.navigate(Strings.decode("", ""))
            1 -> {
                val source = Strings.decode("", "")
                // Both callbacks are built with the same decoded source and passed with the remote
                // feature key to PurchaseGate.runIfSubscribed.
                PurchaseGate.runIfSubscribed(this.settingsFragment.requireActivity(), AppConstants.remoteFeature.key, SubscribeCallback(this.settingsFragment, source), BindingCallback(this.settingsFragment, true, source))
            }
            2 -> this.settingsFragment.submitText(Strings.decode("", ""))
            3 -> this.settingsFragment.submitText(Strings.decode("", ""))
            else -> this.settingsFragment.submitText(Strings.decode("", ""))
        }
    }
}
