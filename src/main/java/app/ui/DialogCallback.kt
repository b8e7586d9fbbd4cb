/*
 * Submitting stops the app named by cmd on the current session, if there is one; cancelling
 * dismisses the holder's permission dialog.
 */
package app.ui

import app.connect.ConnectManager
import app.dialog.ClearDialog

class DialogCallback(private val holder: PanelFragment) : ClearDialog.Listener {
    override fun onSubmit(cmd: String) {
        ConnectManager.getInstance().session?.stopApp(cmd)
    }

    override fun onCancel() {
        this.holder.permissionDialog?.let { it.dismiss() }
    }
}
