/*
 * Runs one of four UI steps for the Wi-Fi remote screen, chosen by kind: 0 shows a connecting
 * progress dialog, 2 marks a retry and closes it, 3 matches the scroll view's height to the
 * header, and any other value shows an action dialog. Both dialogs are created lazily, stored on
 * the activity and reused on later runs.
 */
package app.ui2

import app.analytics.Analytics
import app.dialog.ActionDialog
import app.logging.Logger2
import text.Strings as StringDecoder
import app.util2.ActivityUtils
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.WifiRemoteActivity

internal class WifiRemoteRunnable(private val activity: WifiRemoteActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Created only once; a later kind 2 dismisses the dialog but keeps it, so the next
                // kind 0 shows the same instance again.
                if (activity.activeDialog == null) {
                    activity.activeDialog = WifiProgressDialog(activity)
                    activity.activeDialog?.setMessage(activity.getString(R.string.connecting))
                }
                // Shown only when ActivityUtils.isActivityAlive passes and the dialog is not
                // already visible, so repeated runs do not show it twice.
                if (ActivityUtils.isActivityAlive(activity)) {
                    val dialog = activity.activeDialog
                    if (dialog != null && !dialog.isShowing) {
                        activity.activeDialog?.show()
                        Logger2.log(StringDecoder.decode("", ""))
                    }
                }
            }
            2 -> {
                Analytics.Logger2.logEvent(StringDecoder.decode("", ""))
                // The flags are updated before the dismiss, and the dismiss is null-safe, so the
                // state changes even when no dialog was ever created.
                activity.retryPending = true
                activity.connecting = false
                activity.activeDialog?.dismiss()
            }
            3 -> {
                try {
                    activity.binding.sv.let { v ->
                        val p = v.layoutParams
                        // Assigning the params back through layoutParams makes the view take the
                        // new height; any exception is only printed.
                        p.height = activity.binding.head.height
                        v.layoutParams = p
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Kind 1 and every unlisted value end up here; the dialog is built once, with
                // returnToMain and a WifiRemoteClickListener(0).
                if (activity.dialogController == null) {
                    activity.dialogController = ActionDialog.ActionDialogFactory.create(activity, activity.returnToMain, WifiRemoteClickListener(0))
                }
                if (ActivityUtils.isActivityAlive(activity)) {
                    val controller = activity.dialogController
                    if (controller != null && !controller.isShowing) activity.dialogController!!.show()
                }
            }
        }
    }
}
