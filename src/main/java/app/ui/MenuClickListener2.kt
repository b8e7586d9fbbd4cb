/*
 * Dispatches menu button clicks to the remote fragment. Index 1 processes input and then starts
 * the subscription flow for the input tab. Index 0, index 2 and any other index each submit text.
 */
package app.ui

import android.view.View
import app.strings.AppConstants
import text.Strings
import app.util2.SubscriptionGate
import app.ui.RemoteFragment as RemoteFragment4

class MenuClickListener2(val owner: RemoteFragment4, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                owner.submitText(Strings.decode("", ""))
            }

            1 -> {
                owner.processInput(Strings.decode("", ""))
                // Called after processInput, with a callback bound to the same fragment, so the
                // subscription result reaches this owner.
                SubscriptionGate.launchSubscribe(
                    owner.requireActivity(),
                    AppConstants.inputTab.label,
                    RemoteFragment4.Callback(owner)
                )
            }

            2 -> {
                owner.submitText(Strings.decode("", ""))
            }

            else -> {
                owner.submitText(Strings.decode("", ""))
            }
        }
    }
}
