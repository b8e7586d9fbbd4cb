/*
 * Forwards a click to the owner dialog's clickListener, then dismisses that dialog.
 */
package app.dialog

import android.view.View
import app.util2.ClickListener

class OwnerClickListener(
    val owner: ActionDialog
) : ClickListener() {

    override fun onClick(view: View) {
        with(owner) {
            clickListener.onClick(view)
            dismiss()
        }
    }
}
