/*
 * Reacts to the pairing dialog on the Wi-Fi remote screen. Cancel stops pending pairing on a
 * connect-SDK session and, for a media-browser session refreshed under a minute ago, starts a
 * background thread; confirm hands the entered token to the session and closes the dialog.
 */
package app.ui2

import remote.connect.ConnectDeviceSession as ConnectSdkSession
import app.dialog.PairingDialog
import app.logging.Logger2 as Logger
import app.device.media.DeviceMediaBrowser as RemoteSession
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import text.Strings
import app.connect.ConnectManager as TvConnectionManager

class WifiPairingListener(private val activity: WifiRemoteActivity) : PairingDialog.Listener {

    override fun onCancel() {
        val manager = TvConnectionManager.getInstance()
        val session = manager.session
        if (session is ConnectSdkSession) {
            val tag = Strings.decode("", "")
            Logger.d(tag)
            val device = session.device
            device?.cancelPairing()
        }
        // The session is read again, so this check sees the manager's current session after the
        // cancel step above.
        val session2 = manager.session
        if (session2 is RemoteSession) {
            val elapsed = System.currentTimeMillis() - session2.lastRefreshTime
            // 60000 ms is one minute: a refresh 45 s ago starts the thread, one 90 s ago does not.
            if (elapsed < 60000L) {
                Thread(androidx.activity.OJ_2(session2, 28)).start()
            }
        }
    }

    override fun onConfirm(hostPairingToken: String) {
        val session = TvConnectionManager.getInstance().session
        session?.stopApp(hostPairingToken)
        // The !! throws if the activity holds no pairing dialog at this point.
        activity.pairingDialog!!.dismiss()
    }
}
