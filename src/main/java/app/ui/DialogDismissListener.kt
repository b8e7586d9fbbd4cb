/*
 * Refreshes the casts fragment's cast icon whenever the watched dialog is dismissed.
 */
package app.ui

import app.util2.DismissListener

class DialogDismissListener(private val ui: CastsFragment) : DismissListener {
    override fun onDismiss() {
        CastsFragment.updateCastIcon(ui)
    }
}
