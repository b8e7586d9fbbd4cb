package app.ui

import android.util.Log
import app.media3.PlaybackAction
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

/** Answer of the TV to the player page's pause (PlayPauseClickListener2): the page shows the paused state. */
class PauseCallback(private val owner: TimedFragment) : ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        CastManager.setPlayerState(PlaybackAction.PAUSED)
        owner.updateControls()
    }

    override fun onError(error: ServiceCommandError?) {
        Log.w("PauseCallback", "TV did not pause: ${error?.message}")
    }
}
