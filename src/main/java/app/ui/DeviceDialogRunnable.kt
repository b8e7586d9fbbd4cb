/*
 * Runs one of two deferred UI actions for a panel fragment, chosen by a type code given at
 * construction. Type 0 builds the action dialog on first use and shows it when several conditions
 * hold. Any other code shows the loading dialog and schedules a follow-up for the last device. The
 * fragment owns both dialogs and the handler; this runnable only reads and sets them.
 */
package app.ui

import androidx.fragment.app.nfD_2
import app.analytics.Analytics
import app.dialog.ActionDialog
import app.ui2.NoOpClickListener as ActionClickListener
import text.Strings
import app.util2.ActivityUtils

class DeviceDialogRunnable(
    private val fragment: PanelFragment,
    private val dialogType: Int
) : Runnable {
    override fun run() {
        when (dialogType) {
            0 -> {
                // Create the dialog lazily, only while the fragment is attached
                if (fragment.actionDialog == null) {
                    // The dialog stays null when the fragment has no activity; a later run will
                    // try again.
                    fragment.actionDialog = fragment.activity?.let {
                        ActionDialog.ActionDialogFactory.create(
                            it,
                            fragment.restoredFlag,
                            ActionClickListener()
                        )
                    }
                }
                // A null dialog makes the isShowing test fail, because null == false is false, so
                // the show below is only reached with a built dialog.
                if (ActivityUtils.isActivityAlive(fragment.activity)
                    && fragment.actionDialog?.isShowing == false
                    && fragment.shouldShowDialog()
                ) {
                    Analytics.logEvent(
                        fragment.requireContext(),
                        Strings.getString("", ""),
                        Strings.getString("", "")
                    )
                    fragment.actionDialog!!.show()
                }
            }

            else -> {
                // Every type other than 0 lands here, and the loading dialog is shown even when no
                // device or handler is available to post the follow-up.
                fragment.loadingDialog?.show()
                fragment.lastDevice?.let {
                    // Runs 500 ms later; nothing is posted when the handler or last device is
                    // null.
                    fragment.handler?.postDelayed(nfD_2(20, fragment, it), 500)
                }
            }
        }
    }
}
