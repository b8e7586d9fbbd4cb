package app.ui

import app.device2.DeviceCallback
import com.connectsdk.device.ConnectableDevice

/** The new-user search list's connection callback; the screen follows the connection through CastManager instead. */
class BackgroundRunner : DeviceCallback {
    override fun onDeviceState(device: ConnectableDevice?, isConnected: Boolean) {}
    override fun onMessage(msg: String?) {}
    override fun setEnabled(connection: Boolean?) {}
    override fun onCancel() {}
    override fun onRefresh() {}
    override fun onDeviceRemoved(device: ConnectableDevice?) {}
    override fun onStatus(status: String?) {}
}
