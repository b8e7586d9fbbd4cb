/*
 * Handles the two answers of a confirm dialog about cast playback. Confirming opens an info dialog
 * and logs an analytics event. That dialog's action button then leads to the feedback screen.
 * Cancelling resets the current media and puts the cast player back into the playing state.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmDialog
import app.dialog.InfoDialog
import app.analytics.Analytics as EventLogger
import app.media3.PlaybackAction
import text.Strings
import smart.tv.remote.control.roku.activity.ActivityFeedback
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager

class CastDisconnectDialogListener(private val controller: TimedFragment, private val activity: FragmentActivity) : ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        // The info dialog gets its dismiss mode and listener before show(), so that they are in
        // place when it appears.
        val dialog = InfoDialog(activity)
        dialog.dismissWithConfirm()
        dialog.listener = FeedbackDialogListener(controller)
        dialog.show()
        EventLogger.logEvent(Strings.decode("", ""))
    }

    override fun onCancel() {
        // When no media is current, the reset is skipped, but the player state is still set to
        // PLAYING.
        CastManager.currentMedia?.reset()
        CastManager.setPlayerState(PlaybackAction.PLAYING)
    }

    /**
     * Runs only while the controller is attached to an activity; after it detaches, the action
     * does nothing.
     */
    class FeedbackDialogListener(private val controller: TimedFragment) : InfoDialog.InfoListener {

        override fun onAction() {
            controller.activity?.let {
                ActivityFeedback.Launcher2.start(it, BaseApp.openCountLimit, 12, null)
            }
        }

    }
}
