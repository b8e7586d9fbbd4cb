package app.ui

import app.device2.DeviceCallback
import com.connectsdk.device.ConnectableDevice

/**
 * The connection callback the new-user search list passes to ConnectManager.connect
 * (DeviceItemClickListener): the screen follows the connection through CastManager's
 * listener, so this one takes the session's events without acting on them.
 */
class BackgroundRunner : DeviceCallback {
    override fun onDeviceState(device: ConnectableDevice?, isConnected: Boolean) {}
    override fun onMessage(msg: String?) {}
    override fun setEnabled(connection: Boolean?) {}
    override fun onCancel() {}
    override fun onRefresh() {}
    override fun onDeviceRemoved(device: ConnectableDevice?) {}
    override fun onStatus(status: String?) {}
}
