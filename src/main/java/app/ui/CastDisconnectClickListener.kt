package app.ui

import android.view.View
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.CastPlayer

class CastDisconnectClickListener(
    val castHolder: NowPlayingFragment,
) : ClickListener() {
    override fun onSingleClick(view: View) {
        val source = CastManager
        // Detach the callback from the cast player, directly or through its wrapper
        val player = source.player
        if (player is CastPlayer) {
            player.callback = null
        } else if (player != null && player.innerPlayer() is CastPlayer) {
            val inner = player.innerPlayer()
            (inner as CastPlayer).callback = null
        }

        source.playbackState.enabled = true
        source.releaseTimer()
        source.stop(LoggingResponseListener())
    }
}
