/*
 * Runs one of two actions on a PanelFragment, chosen by kind. A kind of 0 ends a search and
 * refreshes the device list. Any other value shows a progress dialog that is created once and kept
 * on the fragment.
 */
package app.ui

import app.util2.ActivityUtils.isActivityAlive

class DialogRunnable(
    private val owner: PanelFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.searching = false
                owner.stopTimers()
                owner.updateDeviceList()
            }
            else -> {
                // The dialog is built only when none exists and the fragment is attached, since
                // requireActivity throws otherwise.
                if (owner.permissionDialog == null && owner.isAdded) {
                    owner.permissionDialog = LoadingProgressDialog(owner.requireActivity()).apply {
                        setMessage(owner.getString(2131820669))
                        setCanceledOnTouchOutside(false)
                        setOnCancelListener(DeviceDialogCancelListener(owner))
                    }
                }
                if (isActivityAlive(owner.activity) && owner.isAdded) {
                    // Showing is skipped if the activity is not alive or the dialog is already
                    // visible.
                    owner.permissionDialog?.let { if (!it.isShowing) it.show() }
                }
            }
        }
    }
}
