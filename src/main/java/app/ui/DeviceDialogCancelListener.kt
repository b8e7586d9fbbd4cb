package app.ui

import android.content.DialogInterface

/**
 * Marks the fragment's last device as false in deviceStates when the dialog is cancelled.
 */
class DeviceDialogCancelListener(val fragment: WifiSearchFragment2) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val device = fragment.lastDevice ?: return
        fragment.deviceStates.put(device, false)
    }
}
