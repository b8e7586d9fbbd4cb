package dialog

import android.app.Activity
import android.app.Dialog

/** Dialog that asks to connect a device. Its buttons report to a [Listener]. */
class ConnectDialog(activity: Activity, val listener: Listener) : Dialog(activity) {

    interface Listener {
        fun onConnect()
        fun onCancel()
    }

    object Factory {
        fun create(activity: Activity, listener: Listener): ConnectDialog = ConnectDialog(activity, listener)
    }
}
