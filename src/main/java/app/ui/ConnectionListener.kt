/*
 * Reacts to the rename dialog's result. Submitting a nickname launches that app through the shared
 * connection manager. Cancelling may show an interstitial and then disconnects the current
 * session. The connection work only runs while the fragment is added and attached.
 */
package app.ui

import app.dialog.RenameDialog
import app.connect.ConnectManager
import app.ads3.AdManager
import app.util2.RatingPrompt

class ConnectionListener(private val fragment: RemoteFragment2) : RenameDialog.RenameListener {
    override fun onSubmit(nickname: String) {
        RatingPrompt.shouldShowRating(fragment.activity)
        if (fragment.isAdded && fragment.activity != null) {
            ConnectManager.getInstance().launchApp(nickname, fragment.remoteListener)
        }
    }

    override fun onCancel() {
        val activity = fragment.activity
        if (activity != null && AdManager.getInstance().isRunning) {
            AdManager.showInterstitial(activity, true)
        }
        if (fragment.isAdded && fragment.activity != null) {
            ConnectManager.getInstance().session?.disconnect()
        }
    }
}
