/*
 * Base fragment that logs an analytics event for an input type mapped through the string table,
 * and opens the dialog built by RenameDialogFactory when hosted by a Wi-Fi remote activity that is
 * connected.
 */
package app.remote.base

import android.text.TextUtils
import app.analytics.Analytics
import app.dialog.RenameDialog.RenameDialogFactory
import strings.MediaSource as StringTable
import text.Strings
import app.ui2.WifiRemoteListener
import smart.tv.remote.control.roku.activity.WifiRemoteActivity

abstract class BaseRemoteFragment<B : androidx.viewbinding.ViewBinding> : BaseFragment<B>() {

    companion object {
        @JvmStatic
        fun submitInput(
            instance: BaseRemoteFragment<*>,
            fadeEnabled: Boolean,
            inputType: String
        ) {
            instance.processInput(inputType)
        }
    }

    open fun onIndexSelected(index: Int) {}

    fun processInput(inputType: String) {
        val label = inputType
        val type = StringTable.lookup(label)
        // Input types with no mapping produce no event.
        if (TextUtils.isEmpty(type)) return
        val m = type
        Analytics.logEvent(
            requireContext(),
            Strings.getString("", ""), m
        )
    }

    fun showRemoteDialog() {
        if (requireActivity() !is WifiRemoteActivity) return
        val base = requireActivity()
        val listener = base as WifiRemoteActivity
        // handleVisit runs even when Wi-Fi is down; only the dialog depends on the connection.
        listener.handleVisit()
        if (listener.isWifiConnected()) {
            RenameDialogFactory.create(
                listener, WifiRemoteListener(listener)
            ).show()
        }
    }

    fun submitText(text: String) {
        Strings.getString("", "")
        // Routes through the static submitInput, which ends in processInput.
        submitInput(this, true, text)
    }
}
