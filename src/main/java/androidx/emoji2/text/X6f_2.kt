package androidx.emoji2.text

import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmDialog
import app.dialog.InfoDialog
import app.device.media.DeviceMediaBrowser
import app.device2.DeviceCallback
import customtabs.SessionEndedTask
import app.ui.WifiSearchFragment2
import com.connectsdk.device.ConnectableDevice

/**
 * App work run on the UI thread, chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 7: the connection-help dialog opens (once).
 * - 8: the TV found is the kind the user chose: the user confirms, and it is connected or given up.
 * - 9: registers with the TV again with the PIN it showed (run on a thread).
 */
class X6f_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = first as WifiSearchFragment2
                val activity = third as FragmentActivity
                if (activity.isFinishing || activity.isDestroyed || !fragment.isAdded) {
                    return
                }
                val dialog = fragment.infoDialog ?: InfoDialog(activity).also { fragment.infoDialog = it }
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }

            8 -> {
                val device = first as ConnectableDevice
                val activity = second as FragmentActivity
                val fragment = third as WifiSearchFragment2
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                val listener = WifiSearchFragment2.ConnectConfirmListener(activity, device, fragment)
                val dialog = ConfirmDialog(activity)
                dialog.listener = object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() = listener.onConfirm(true)
                    override fun onCancel() = listener.onConfirm(false)
                }
                dialog.show()
            }

            9 -> SessionEndedTask.register(first as DeviceMediaBrowser, third as DeviceCallback?, second as String?)

            else -> throw IllegalArgumentException("X6f_2 kind $kind")
        }
    }
}
