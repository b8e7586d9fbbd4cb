/*
 * Toggles cast playback according to CastManager.isPlaying: it pauses when playing and plays
 * otherwise, with a different response listener type for each direction.
 */
package app.ui

import android.view.View
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.CastManager
import app.media3.RequestResponseListener as PauseResponseListener
import app.ui.CastResponseListener as PlayResponseListener
import app.ui.NowPlayingFragment as MediaFragment

class PlayPauseClickListener(private val remoteFragment: MediaFragment) : ClickListener() {
    override fun onClick(view: View) {
        val castManager = CastManager.instance
        // If the device lacks media control, no command is sent and the new listener is never
        // called, so nothing is reported.
        if (castManager.isPlaying) {
            val listener = PauseResponseListener()
            if (castManager.hasMediaControl()) {
                castManager.mediaControl?.pause(listener)
            }
        } else {
            val listener = PlayResponseListener()
            if (castManager.hasMediaControl()) {
                castManager.mediaControl?.play(listener)
            }
        }
    }
}
