/*
 * Maps a menu button to an action on the remote fragment, using a flag fixed at construction.
 * Flags 0 to 3 each request a connect-and-refresh with their own string. Flag 4 either opens a
 * device or starts the Wi-Fi search. Every other value opens the subscription screen.
 */
package app.ui

import android.view.View
import app.strings.AppConstants
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity

class MenuClickListener(private val ui: RemoteFragment, private val listFlag: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (listFlag) {
            0 -> ui.connectAndRefresh(Strings.getString("", ""))
            1 -> ui.connectAndRefresh(Strings.getString("", ""))
            2 -> ui.connectAndRefresh(Strings.getString("", ""))
            3 -> ui.connectAndRefresh(Strings.getString("", ""))
            // While a search is running the device is opened directly; otherwise the permission
            // check runs first and then the Wi-Fi search screen is launched.
            4 -> {
                if (ui.isSearching) {
                    ui.openDevice(Strings.getString("", ""))
                } else {
                    ui.maybeShowPermissionDialog()
                    val activity = ui.activity
                    if (activity != null) {
                        // Nothing is launched once the fragment has lost its activity.
                        WifiSearchActivity.launchFromFragment(activity, false)
                    }
                }
            }

            else -> {
                val activity2 = ui.activity
                if (activity2 != null) {
                    SubscribeActivity.launch(
                        activity2,
                        AppConstants.subscribeSource.value
                    )
                }
            }
        }
    }
}
