/*
 * Rename dialog listener for the Wi-Fi remote screen. Submitting records a visit and, when Wi-Fi
 * is connected, asks ConnectManager to launch with the entered name. Cancelling restarts the
 * activity's timer and, when Wi-Fi is connected, disconnects any current session.
 */
package app.ui2

import app.connect.ConnectManager
import app.dialog.RenameDialog
import text.Strings
import smart.tv.remote.control.roku.activity.WifiRemoteActivity

class WifiRemoteListener(private val activity: WifiRemoteActivity) : RenameDialog.RenameListener {

    override fun onSubmit(deviceName: String) {
        Strings.decode("","")
        val activity = activity
        activity.handleVisit()
        if (activity.isWifiConnected()) {
            ConnectManager.getInstance().launchApp(deviceName, activity)
        }
    }

    override fun onCancel() {
        val activity = activity
        activity.restartTimer()
        if (activity.isWifiConnected()) {
            // A null session is skipped, so cancelling with Wi-Fi up but no session only restarts
            // the timer.
            ConnectManager.getInstance().session?.let { session ->
                session.disconnect()
            }
        }
    }
}
