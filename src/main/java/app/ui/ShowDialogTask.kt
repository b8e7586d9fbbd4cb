/*
 * Panel runnable with two modes. Mode 0 logs whether a network interface is active and asks the
 * host to connect to a device. Any other mode creates the loading dialog lazily and shows it if it
 * is not already showing and host.isShowable() allows.
 */
package app.ui

import app.analytics.Analytics
import app.dialog.ClearDialog.Factory as AppDialog
import app.ui.DialogCallback as DialogCallbacks
import app.logging.Logger2 as Logger
import app.device2.NetworkUtils
import text.Strings

class ShowDialogTask(private val host: PanelFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Logger.info(Strings.decode("", "") + NetworkUtils.hasActiveInterface())
                host.connectToDevice(Strings.decode("", ""))
            }

            else -> {
                // The dialog is built once and kept on the host. If the fragment is detached it
                // stays null, and a later run tries again.
                if (host.loadingDialog == null) {
                    val a = host.activity
                    host.loadingDialog = if (a != null) AppDialog.create(a, host.restoredFlag, DialogCallbacks(host)) else null
                }
                val dialog = host.loadingDialog
                // Checking isShowing keeps repeated runs from logging the event and showing the
                // dialog twice.
                if (dialog != null && !dialog.isShowing && host.isShowable()) {
                    Analytics.logEvent(host.context, Strings.decode("", ""), Strings.decode("", ""))
                    host.loadingDialog!!.show()
                }
            }
        }
    }
}
