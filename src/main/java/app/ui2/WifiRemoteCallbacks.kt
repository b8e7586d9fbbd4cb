/*
 * Turns device-connection callbacks into work on WifiRemoteActivity and keeps no state of its own:
 * connecting, retryPending, weakHandler and timeoutRunnable all live on the activity. The message
 * and filtered-device paths both cancel the pending timeout and clear connecting first, and every
 * UI change is posted through runOnUiThread.
 */
package app.ui2

import android.text.TextUtils
import app.async.CallbackDispatcher
import app.cast.NetworkClient
import app.ui2.WifiRemoteTask as WifiRemoteStateTask
import app.connect.ConnectManager as SessionManager
import app.device2.DeviceListener
import com.connectsdk.device.ConnectableDevice
import java.util.HashMap
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import app.logging.Logger2
import text.FieldAppender as BuilderFinisher
import text.Strings

class WifiRemoteCallbacks(private val activity: WifiRemoteActivity) : DeviceListener {

    override fun onStop() {
        // no-op
    }

    override fun onDeviceState(device: ConnectableDevice?, connected: Boolean) {
        // Logs name, IP address and manufacturer separated by commas, then the connected flag; the
        // safe calls keep a null device from throwing here.
        Logger2.log(
            BuilderFinisher.create("", "")
                .append(Strings.get("", ""))
                .append(device?.friendlyName).append(',')
                .append(device?.ipAddress).append(',')
                .append(device?.manufacturer)
                .append(Strings.get("", "")).append(connected)
                .toString()
        )

        if (connected) {
            activity.runOnUiThread(WifiRemoteStateTask(activity, 1))
        } else {
            // A disconnect shows the dialog only while the activity is alive; one that is
            // finishing or destroyed gets nothing.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread(WifiRemoteDialogRunnable(activity, 0))
            }
        }
    }

    override fun onMessage(message: String?) {
        // While a retry is pending, messages are logged and dropped, leaving the timeout and the
        // connecting flag untouched.
        if (activity.retryPending) {
            Logger2.log(Strings.get("", ""))
            return
        }

        Logger2.log(Strings.get("", ""))

        val handler = activity.weakHandler
        // Removing the callback stops the timeout from firing after a reply has arrived; a null
        // handler skips this step.
        handler?.removeCallbacks(activity.timeoutRunnable)

        activity.connecting = false

        Logger2.log(
            Strings.get("", "") + message
        )
        activity.showMessage(message)
    }

    override fun onCancel() {
        activity.runOnUiThread(WifiRemoteStateTask(activity, 0))
    }

    override fun onDeviceFiltered(
        device: ConnectableDevice?,
        filteredResult: HashMap<String, Boolean>
    ) {
        Logger2.log(Strings.get("", ""))

        // Cancel timeout
        activity.weakHandler?.removeCallbacks(activity.timeoutRunnable)
        activity.connecting = false

        activity.runOnUiThread(WifiRemoteDialogRunnable(activity, 1))
        // Both go through runOnUiThread in call order, so the dialog update with code 1 comes
        // before WifiRemoteMapTask receives filteredResult.
        activity.runOnUiThread(WifiRemoteMapTask(15, activity, filteredResult))

        val callback = CallbackDispatcher(activity, 8)
        val session = SessionManager.getInstance().session
        // Without a session the callback is answered right away with no result
        if (session == null) {
            callback.onInfo(null)
        } else {
            session.fetchServices { callback.onInfo(it) }
        }

        activity.runOnUiThread(
            DeviceStateTask(
                device,
                23
            )
        )
    }

    override fun onWarning(description: String?) {
        val warning = BuilderFinisher.create("", "").append(Strings.get("", ""))
            .append(description)
            .toString()
        Strings.get("", "")
        // Reuse the selected device's session id when it has one
        if (TextUtils.isEmpty(activity.selectedDevice?.extra)) {
            NetworkClient.getInstance()
            // When extra is null or empty, as TextUtils.isEmpty treats both, an empty POST is sent
            // instead of setting a session id.
            NetworkClient.getInstance().sendEmptyPost()
        } else {
            NetworkClient.sessionId = activity.selectedDevice?.extra
        }
    }
}
