/*
 * Click listener whose behavior depends on type. Types 0 to 3 all connect and refresh. Any other
 * type runs the permission check and opens the Wi-Fi search screen when the fragment is not
 * visible, and opens a device when it is.
 */
package app.ui

import android.view.View
import text.Strings
import smart.tv.remote.control.roku.activity.WifiSearchActivity

class ViewClickListener(private val fragment: RemoteFragment2, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0, 1, 2, 3 -> {
                fragment.connectAndRefresh(Strings.decode("", ""))
            }
            else -> {
                if (!fragment.visible) {
                    fragment.maybeShowPermissionDialog()
                    val activity = fragment.activity
                    if (activity != null) {
                        WifiSearchActivity.Launcher2.launchFromFragment(activity, false)
                    }
                } else {
                    fragment.openDevice(Strings.decode("", ""))
                }
            }
        }
    }
}
