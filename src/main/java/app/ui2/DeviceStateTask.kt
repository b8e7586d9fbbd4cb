package app.ui2

import com.connectsdk.device.ConnectableDevice

/** Notes the TV that has just passed the feature filter as the connected one. */
class DeviceStateTask(private val device: ConnectableDevice?, private val kind: Int) : Runnable {
    override fun run() {
        if (device != null) connectedDevice = device
    }

    companion object {
        @JvmStatic
        var connectedDevice: ConnectableDevice? = null
    }
}
