package app.media3

import android.os.Handler
import android.os.Looper
import com.connectsdk.service.capability.MediaControl

/** Polls the TV once a second for the position and the duration of the media playing; the answers go to [progressListener]. */
class PlayerSession(@JvmField val mediaControl: MediaControl) {

    @JvmField
    var progressListener: PlaybackProgressListener? = null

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

    fun stop() {
        handler.removeMessages(POLL)
    }

    companion object {
        const val POLL = 1
        const val INTERVAL_MS = 1000L
    }
}
