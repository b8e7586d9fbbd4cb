/*
 * Switches RemoteFragment2 between two touchpad layouts: a primary click hides the included layout
 * and shows constraint15, and a secondary click does the reverse.
 */
package app.ui

import android.view.View
import app.binding.RemoteControlBinding2
import smart.tv.remote.control.roku.widget.RemoteTouchpadView

class TouchpadModeListener(val /* synthetic */ `this$0`: RemoteFragment2) : RemoteTouchpadView.TouchpadListener {
    override fun onPrimaryClick() {
        // Both handlers first offer the permission dialog and then flip visibility, so exactly one
        // of the two views is shown after either click.
        `this$0`.maybeShowPermissionDialog()
        with(`this$0`.binding as RemoteControlBinding2) {
            include.root.visibility = View.GONE
            constraint15.visibility = View.VISIBLE
        }
    }

    override fun onSecondaryClick() {
        `this$0`.maybeShowPermissionDialog()
        with(`this$0`.binding as RemoteControlBinding2) {
            include.root.visibility = View.VISIBLE
            constraint15.visibility = View.GONE
        }
    }
}
