package app.ui

import app.media3.CommandCallback
import app.media3.MediaItem
import app.media3.PlaybackAction
import app.media3.PlaylistManager
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.MediaInfoProxy
import smart.tv.remote.control.roku.cast.PlaybackLauncher

// What the player page's controls do on the TV through CastManager: seeking, the volume, the next item.

private fun currentPosition(): Long = CastManager.currentMedia?.position ?: 0L

/** Seeks by [ms] (negative: back), never before the start; polls the position again after. */
private fun seekBy(ms: Long) {
    val target = (currentPosition() + ms).coerceAtLeast(0L)
    CastManager.currentMedia?.position = target
    CastManager.seek(target, PollAgainListener)
}

private object PollAgainListener : com.connectsdk.service.capability.listeners.ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        CastManager.startPolling()
    }

    override fun onError(error: ServiceCommandError?) {
        CastManager.startPolling()
    }
}

/** Stops polling the position, so that the seek bar does not jump back while the user seeks. */
fun TimedFragment.Companion.prepareSeek() {
    CastManager.stopPolling()
}

fun TimedFragment.Companion.seekForward(ms: Long) = seekBy(ms)

fun TimedFragment.Companion.seekBackward(ms: Long) = seekBy(-ms)

/** The user let go of the seek bar: the TV plays on. */
fun TimedFragment.Companion.playMedia() {
    if (CastManager.playerState == PlaybackAction.PAUSED && CastManager.hasMediaControl()) {
        CastManager.mediaControl?.play(CastRequest())
    }
}

fun TimedFragment.volumeDown() {
    onUserInteraction()
    if (CastManager.hasVolumeControl()) {
        CastManager.volumeControl?.volumeDown(CastRequest())
    }
}

/** Casts [item] from [PlayerFragment.playbackPosition]; the TV fetches the file from the phone's server. */
fun PlayerFragment.playMedia(item: MediaItem?) {
    if (item == null) return
    play(item)
    resumePosition = playbackPosition
    item.position = playbackPosition
    CastManager.playbackState.active = true
    CastManager.setPlayerState(PlaybackAction.IDLE)
    CastManager.setCurrentMedia(MediaInfoProxy(item))
    CastManager.playMedia(object : CommandCallback {
        override fun onSuccess() {
            CastManager.playbackState.active = false
            CastManager.setPlayerState(PlaybackAction.PLAYING)
            if (isActiveNow()) updateControls()
        }

        override fun onError(error: ServiceCommandError) {
            CastManager.playbackState.active = false
        }
    })
}

fun PlayerFragment.playNextTrack() {
    val current = CastManager.currentMedia
    if (current == null || current.mediaType == 4 || PlaylistManager.instance.isLoading()) return
    CastManager.playbackState.active = true
    CastManager.setPlayerState(PlaybackAction.IDLE)
    PlaybackLauncher().launch()
    play(CastManager.currentMedia)
}
