/*
 * Dismisses the fragment's dialog, then shows a rename dialog wired to a ConnectionListener, but
 * only while the fragment is visible and attached to an activity.
 */
package app.ui

import app.dialog.RenameDialog.RenameDialogFactory as RenameDialog
import app.ui.ConnectionListener as RenameListenerImpl

class ShowDialogAction(private val fragment: RemoteFragment2) : Function0<Unit> {
    override fun invoke() {
        this.fragment.dismissDialog()
        if (this.fragment.isVisibleState) {
            this.fragment.activity?.let { RenameDialog.create(it, RenameListenerImpl(this.fragment)).show() }
        }
    }
}
