/*
 * On a single click, clears the callback on CastManager's current target, whether the target is a
 * CastPlayer or wraps one. It then re-enables the playback state, releases the timer and stops
 * playback with a LoggingResponseListener.
 */
package app.ui

import android.view.View
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.CastTarget as CastPlayer

class CastDisconnectClickListener(
    val castHolder: NowPlayingFragment,
) : ClickListener() {
    override fun onSingleClick(view: View) {
        val source = CastManager
        // Detach the callback from the cast player, directly or through its wrapper
        val player = source.currentTarget
        if (player is CastPlayer) {
            player.callback = null
        } else if (player != null && player.unwrap() is CastPlayer) {
            val inner = player.unwrap()
            (inner as CastPlayer).callback = null
        }

        // These steps run even when the target is null or unwraps to something other than a
        // CastPlayer.
        source.playbackState.enabled = true
        source.releaseTimer()
        source.stop(LoggingResponseListener())
    }
}
