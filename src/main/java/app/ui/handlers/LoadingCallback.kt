/*
 * Listener for the settings backup started from the privacy dialog: it shows a progress dialog on
 * onDismiss and clears it on setActive.
 */
package app.ui.handlers

import android.app.ProgressDialog
import android.widget.Toast
import app.callback.Listener

class LoadingCallback(val dialog: PrivacyDialog) : Listener {

    /**
     * Closes the privacy dialog and any progress dialog; when active is false, a short toast is
     * also shown.
     */
    override fun setActive(active: Boolean) {
        dialog.dismiss()

        dialog.progressDialog?.dismiss()
        dialog.progressDialog = null

        if (!active) {
            Toast.makeText(
                dialog.context,
                dialog.context.getString(2131820765),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDismiss() {
        // A progress dialog is created only if none exists and the activity is not destroyed,
        // which prevents a second stacked dialog.
        if (dialog.progressDialog == null && !dialog.activity.isDestroyed) {
            dialog.progressDialog = ProgressDialog(dialog.activity).apply {
                setMessage(dialog.activity.getString(2131820762))
                setCancelable(false)
            }
            dialog.progressDialog?.show()
        }
    }
}
