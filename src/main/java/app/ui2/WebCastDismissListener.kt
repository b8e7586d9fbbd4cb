/*
 * On dismissal, re-checks whether Wi-Fi is connected and passes the result to the activity's icon
 * update.
 */
package app.ui2

import app.device2.NetworkUtils
import app.util2.DismissListener
import smart.tv.remote.control.roku.activity.WebCastImageActivity

internal class WebCastDismissListener(
    private val activity: WebCastImageActivity,
) : DismissListener {

    override fun onDismiss() {
        activity.updateIcon(NetworkUtils.isWifiConnected(activity))
    }
}
