/*
 * Rate-dialog listener that ignores both outcomes: onRate and onLater have empty bodies.
 */
package app.ui2

import app.dialog.RateAppDialog

class ConsentFormCallback : RateAppDialog.RateDialogListener {
    override fun onRate() {
    }

    override fun onLater(dialog: RateAppDialog) {
    }
}
