/*
 * Receives connection callbacks for one ConnectableDevice and turns them into UI work on the
 * owning PanelFragment. onDeviceState, onStatus and onMessage first remove panel.stopRunnable from
 * the panel's handler, so a queued timeout no longer fires once the device answers. onDeviceState
 * and onStatus accept a result only while panel.deviceStates maps the panel's last device to
 * Boolean TRUE; otherwise they log and drop it. Dialogs are posted to the UI thread, and network
 * follow-up goes through NetworkClient with panel.dialogCallback registered as listener.
 */
package app.ui

import text.FieldAppender as BuilderFinisher
import app.cast.NetworkClient
import text.Strings
import app.device2.DeviceCallback
import app.device2.DeviceMatcher
import app.logging.Logger2 as DebugLog
import app.media3.AppExecutor
import com.connectsdk.device.ConnectableDevice
import android.app.Dialog

class DeviceListener(val device: ConnectableDevice, val panel: PanelFragment) : DeviceCallback {

    override fun setEnabled(bool: Boolean?) {
    }

    override fun onCancel() {
        DebugLog.log(Strings.decode("", "") + device.friendlyName + "," + device.ipAddress + "," + device.manufacturer + Strings.decode("", ""))
    }

    override fun onRefresh() {
        Strings.decode("", "")
        // Posted to the shared main handler so the dialog runnable runs on the UI thread; 1
        // selects its variant.
        AppExecutor.INSTANCE.mainHandler.post(DeviceDialogRunnable(panel, 1))
    }

    override fun onDeviceState(device: ConnectableDevice, z: Boolean) {
        DebugLog.log(Strings.decode("", "") + device.friendlyName + "," + device.ipAddress + "," + device.manufacturer + Strings.decode("", "") + z + "," + System.currentTimeMillis())
        panel.handler?.removeCallbacks(panel.stopRunnable)
        // Any entry other than Boolean TRUE, including a missing one, means the last chosen device
        // is no longer accepted, so the callback is dropped.
        if (!java.lang.Boolean.TRUE.equals(panel.deviceStates.get(panel.lastDevice))) {
            DebugLog.log(Strings.decode("", ""))
            return
        }
        // When z is true, DeviceDialogRunnable runs with 0 and nothing else happens; when it is
        // false, the path below is taken.
        if (z) {
            val host = panel.activity
            host?.runOnUiThread(DeviceDialogRunnable(panel, 0))
            return
        }
        val host = panel.activity
        // This avoids opening a dialog on an activity that is finishing or destroyed.
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return
        }
        val dialog: Dialog? = panel.permissionDialog
        // An open permission dialog is dismissed first, so ShowDialogTask does not stack a second
        // dialog over it.
        if (dialog != null && dialog.isShowing()) {
            val dialog2: Dialog? = panel.permissionDialog
            dialog2?.dismiss()
        }
        val host2 = panel.activity
        host2?.runOnUiThread(ShowDialogTask(panel, 1))
    }

    override fun onStatus(str: String?) {
        DebugLog.log(Strings.decode("", "") + (str ?: ""))
        panel.handler?.removeCallbacks(panel.stopRunnable)
        if (Strings.decode("", "") == str) {
            panel.loadingDialog?.dismiss()
        }
        val device = panel.lastDevice
        // Unlike onDeviceState, a null lastDevice does not block the status, and it reaches
        // connectToDevice.
        if (device != null && !java.lang.Boolean.TRUE.equals(panel.deviceStates.get(device))) {
            DebugLog.log(Strings.decode("", ""))
            return
        }
        panel.connectToDevice(str)
    }


    override fun onDeviceRemoved(device2: ConnectableDevice) {
        // The branch depends on whether the device reports a connected service. With one,
        // lastDevice becomes connectedDevice. Without one, the connection is cleared and the
        // device is passed to onDeviceSelected with a null second argument.
        if (DeviceMatcher.hasConnectedService(device2)) {
            if (Strings.decode("", "") != device2.serviceId) {
                val message = BuilderFinisher.create("", "").append(Strings.decode("", "")).append(device2.ipAddress).toString()
                Strings.decode("", "")
                val ipAddress = device2.ipAddress
                Strings.decode("", "")
                // The device IP becomes NetworkClient's base URL before the empty POST, which is
                // sent only while the panel is attached.
                NetworkClient.baseUrl = ipAddress
                if (panel.activity != null) {
                    NetworkClient.INSTANCE.addListener(panel.dialogCallback)
                    NetworkClient.INSTANCE.sendEmptyPost()
                }
            }
            panel.connectedDevice = panel.lastDevice
            return
        }
        panel.connectedDevice = null
        panel.onDeviceSelected(device2, null as String?)
    }

    override fun onMessage(str: String?) {
        val message = BuilderFinisher.create("", "").append(Strings.decode("", "")).append(str).toString()
        Strings.decode("", "")
        // This runs only while the panel has an activity: the timeout is cancelled and progress
        // hidden before the listener is added and the POST is sent.
        if (panel.activity != null) {
            panel.handler?.removeCallbacks(panel.stopRunnable)
            panel.dismissProgress()
            NetworkClient.INSTANCE.addListener(panel.dialogCallback)
            NetworkClient.INSTANCE.sendEmptyPost()
        }
    }
}
