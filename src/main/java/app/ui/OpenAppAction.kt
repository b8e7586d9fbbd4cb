/*
 * Channel click action: when the fragment is attached, asks the host, which must be a MainActivity
 * since it is cast unchecked, to show an ad for its placement, then subscribes any active session
 * to the channel.
 */
package app.ui

import app.connect.DeviceInfo
import app.connect.ConnectManager
import smart.tv.remote.control.roku.activity.MainActivity

class OpenAppAction(
    val fragment: ChannelFragment,
    val channel: DeviceInfo
) : () -> Unit {
    override fun invoke() {
        val info = channel

        val activity = fragment.activity
        if (activity != null) {
            val mainActivity = activity as MainActivity
            mainActivity.showAdIfAvailable(mainActivity, mainActivity.getPlacement())
        }

        val client = ConnectManager.getInstance().session
        client?.subscribe(info)
    }

}
