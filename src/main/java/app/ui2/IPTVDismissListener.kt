/*
 * On dismiss, refreshes the activity's cast icon from whether Wi-Fi is connected at that moment.
 */
package app.ui2

import app.util2.DismissListener
import smart.tv.remote.control.roku.activity.IPTVWebChannelActivity
import app.device2.NetworkUtils

class IPTVDismissListener(private val activity: IPTVWebChannelActivity) : DismissListener {

    override fun onDismiss() {
        activity.updateCastIcon(NetworkUtils.isWifiConnected(activity))
    }
}
