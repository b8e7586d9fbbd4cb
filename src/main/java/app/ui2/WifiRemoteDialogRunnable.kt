/*
 * Runs one of three UI actions on the Wi-Fi remote activity, chosen by the action code given at
 * construction. Code 0 shows the pairing dialog, 1 dismisses the active dialog and hides the card,
 * and any other value passes the list container's height to the current remote fragment.
 */
package app.ui2

import android.view.View
import app.binding.MarqueeTabBinding
import app.dialog.PairingDialog
import app.remote.base.BaseRemoteFragment
import text.Strings
import app.logging.Logger2
import smart.tv.remote.control.roku.activity.WifiRemoteActivity

class WifiRemoteDialogRunnable(
    private val activity: WifiRemoteActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        val screen = activity
        val i = action
        when (i) {
            0 -> {
                // The pairing dialog is created only on the first run and kept in statusHelper, so
                // later runs reuse the same dialog.
                if (screen.statusHelper == null) {
                    screen.statusHelper = PairingDialog.create(screen, screen.pairingTarget, WifiPairingListener(screen))
                }

                val dialog = screen.statusHelper
                // The isShowing check avoids calling show on a dialog that is already on screen.
                if (dialog != null && !dialog.isShowing) {
                    screen.statusHelper!!.show()
                }
            }
            1 -> {
                // Nothing is done while the activity is finishing or destroyed, so the dialog and
                // views of a closing activity are left alone.
                if (!screen.isFinishing && !screen.isDestroyed) {
                    screen.activeDialog?.dismiss()
                    (screen.binding as MarqueeTabBinding).cardView.visibility = View.GONE
                    Logger2.note(Strings.decode("", ""))
                }
            }
            else -> {
                val fragment = screen.currentFragment
                // Only BaseRemoteFragment subclasses receive the height, which is read at the
                // moment the runnable runs.
                if (fragment is BaseRemoteFragment<*>) {
                    val height = (screen.binding as MarqueeTabBinding).listContainer.height
                    fragment.onIndexSelected(height)
                }
            }
        }
    }
}
