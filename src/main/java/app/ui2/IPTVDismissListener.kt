package app.ui2

import app.util2.DismissListener
import smart.tv.remote.control.roku.activity.IPTVWebChannelActivity
import util.ConnectionUtil

class IPTVDismissListener(private val activity: IPTVWebChannelActivity) : DismissListener {

    override fun onDismiss() {
        activity.updateCastIcon(ConnectionUtil.checkWifiOnly(activity))
    }
}
