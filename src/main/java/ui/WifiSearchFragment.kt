package ui

import androidx.fragment.app.Fragment
import dialog.ConnectDialog

/** Device search page of the other remote flow: its connect dialog and whether location was already checked. */
class WifiSearchFragment : Fragment() {

    @JvmField
    var connectDialog: ConnectDialog? = null

    @JvmField
    var locationChecked: Boolean = false

    class DialogListener(val fragment: WifiSearchFragment) : ConnectDialog.Listener {
        override fun onConnect() {
            fragment.connectDialog?.dismiss()
        }

        override fun onCancel() {
            fragment.connectDialog?.dismiss()
            fragment.connectDialog = null
        }
    }
}
