/*
 * Toggles cast playback. If the player is in the PLAYING state it sends pause; otherwise it sends
 * play. Each command is sent only when media control is available. After the click,
 * AnalyticsLogger.launch runs once per alias, both with the host activity.
 */
package app.ui

import android.view.View
import app.util2.ClickListener
import app.media3.PlaybackAction
import app.analytics.AnalyticsLogger as PlaybackTracker
import app.analytics.AnalyticsLogger as SessionTracker
import app.ui.LoggingConnectListener as PlayCallback
import smart.tv.remote.control.roku.cast.CastManager

class PlayPauseClickListener2(private val controller: TimedFragment) : ClickListener() {

    override fun onSingleClick(v: View) {
        controller.isRestored()
        // Any state other than PLAYING, including paused or stopped, leads to a play command.
        if (CastManager.playerState == PlaybackAction.PLAYING) {
            val callback = PauseCallback(controller)
            if (CastManager.hasMediaControl()) {
                CastManager.mediaControl?.pause(callback)
            }
        } else {
            val callback = PlayCallback()
            if (CastManager.hasMediaControl()) {
                CastManager.mediaControl?.play(callback)
            }
        }
        // The analytics calls are skipped when the fragment is not attached to an activity.
        controller.activity?.let {
            PlaybackTracker.launch(it)
            SessionTracker.launch(it)
        }
    }

}
