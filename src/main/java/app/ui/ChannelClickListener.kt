/*
 * Maps a button index to a remote action on the host RemoteFragment. Indexes 0 and 1 connect and
 * refresh. Index 2 and any other index first need the host to be started. Otherwise they show the
 * permission dialog and open Wi-Fi search. Once the host is started, index 2 goes through the
 * subscription gate and other indexes open a device.
 */
package app.ui

import android.view.View
import app.strings.AppConstants
import text.Strings
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.activity.WifiSearchActivity

class ChannelClickListener(
    private val host: RemoteFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> host.connectAndRefresh(Strings.decode("", ""))

            1 -> host.connectAndRefresh(Strings.decode("", ""))

            2 -> if (!host.started) {
                host.maybeShowPermissionDialog()
                host.activity?.let { WifiSearchActivity.start(it, false) }
            } else {
                // The same decoded value goes to both the load action and the pending-action
                // invoker, so both act on one target.
                val value = Strings.decode("", "")
                SubscriptionGate.runIfSubscribed(
                    host.requireActivity(),
                    AppConstants.subscriptionTab.label,
                    LoadUrlAction(host, value),
                    PendingActionInvoker(host, true, value),
                )
            }

            else -> if (!host.started) {
                host.maybeShowPermissionDialog()
                host.activity?.let { WifiSearchActivity.start(it, false) }
            } else {
                host.openDevice(Strings.decode("", ""))
            }
        }
    }
}
