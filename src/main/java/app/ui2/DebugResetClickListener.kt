/*
 * Asks for confirmation before a debug reset: a click opens an alert dialog whose positive button
 * hands off to DebugResetConfirmListener, while the negative button only closes it.
 */
package app.ui2

import android.app.AlertDialog
import android.view.View
import app.adapter.SwitchListAdapter
import app.util2.DimensionUtils
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.DebugActivity

internal class DebugResetClickListener(private val activity: DebugActivity) : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(v: View) {
        // The window is read from the dialog that show() returns, so the resize below runs on a
        // dialog that is already shown; window can be null, hence the check.
        val dialogWindow = AlertDialog.Builder(activity)
            .setTitle(R.string.res_title)
            .setMessage(R.string.res_message)
            .setPositiveButton(R.string.res_reset, DebugResetConfirmListener())
            .setNegativeButton(R.string.res_cancel, null)
            .show()
            .window
        if (dialogWindow != null) DimensionUtils.adjustWindow(dialogWindow)
    }
}
