package app.media3

import android.os.Handler
import android.os.Looper
import com.connectsdk.service.capability.MediaControl

/**
 * Polls the TV for the position and the duration of the media playing (CastManager.poller), once a
 * second while polling runs: message 1 asks [mediaControl] for both, and the answers
 * (PositionCallback, DurationCallback) go to [progressListener].
 */
class PlayerSession(@JvmField val mediaControl: MediaControl) {

    @JvmField
    var progressListener: PlaybackProgressListener? = null

    /** The listener of the answers; the same as [progressListener]. */
    var listener: PlaybackProgressListener?
        get() = progressListener
        set(value) {
            progressListener = value
        }

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == POLL) {
            poll()
            true
        } else {
            false
        }
    }

    private fun poll() {
        try {
            mediaControl.getPosition(PositionCallback(this))
            mediaControl.getDuration(DurationCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler.removeMessages(POLL)
        handler.sendEmptyMessageDelayed(POLL, INTERVAL_MS)
    }

    /** Stops polling. */
    fun stop() {
        handler.removeMessages(POLL)
    }

    companion object {
        const val POLL = 1
        const val INTERVAL_MS = 1000L
    }
}
