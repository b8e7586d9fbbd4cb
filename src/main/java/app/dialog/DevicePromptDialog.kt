package app.dialog

import android.app.Activity
import android.app.Dialog

/** The search screen's prompt about the device being connected; connecting another device clears it. */
class DevicePromptDialog(activity: Activity) : Dialog(activity) {
    @JvmField
    var connected: Boolean = false

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }
}
