/*
 * On dismissal, re-checks whether Wi-Fi is connected and passes the result to the activity's cast
 * icon update.
 */
package app.ui2

import app.device2.NetworkUtils
import app.util2.DismissListener
import smart.tv.remote.control.roku.activity.IPTVWebChannelActivity

internal class IPTVWebChannelDismissListener(
    private val activity: IPTVWebChannelActivity,
) : DismissListener {

    override fun onDismiss() {
        activity.updateCastIcon(NetworkUtils.isWifiConnected(activity))
    }
}
