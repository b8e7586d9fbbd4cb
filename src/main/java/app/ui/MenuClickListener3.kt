/*
 * Handles a menu click on RemoteFragment2 by its action index. Actions 0 through 3 call
 * connectAndRefresh with a string, action 4 depends on the connection state, and any other value
 * opens WifiSearchActivity.
 */
package app.ui

import android.view.View
import text.Strings
import smart.tv.remote.control.roku.activity.WifiSearchActivity

class MenuClickListener3(
    val host: RemoteFragment2,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> host.connectAndRefresh(Strings.value("", ""))
            1 -> host.connectAndRefresh(Strings.value("", ""))
            2 -> host.connectAndRefresh(Strings.value("", ""))
            3 -> host.connectAndRefresh(Strings.value("", ""))
            4 -> {
                // When not connected, the permission dialog check runs before the Wi-Fi search
                // screen is launched with false. When connected, openDevice is called instead. The
                // launch only happens if the fragment has an activity.
                if (!host.isConnected) {
                    host.maybeShowPermissionDialog()
                    host.activity?.let { WifiSearchActivity.Launcher2.launchFromFragment(it, false) }
                } else {
                    host.openDevice(Strings.value("", ""))
                }
            }
            else -> host.activity?.let { WifiSearchActivity.Launcher2.launchFromFragment(it, false) }
        }
    }
}
