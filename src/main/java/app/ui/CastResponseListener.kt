/*
 * Connect SDK response callback. An error only writes a log line, while any success, whatever its
 * response, sets CastManager's player state to PLAYING.
 */
package app.ui

import text.Strings
import app.logging.Logger2
import app.media3.PlaybackAction
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

/**
 * Logs failures and updates the player state on success.
 */
class CastResponseListener : ResponseListener<Any?> {
    override fun onError(error: ServiceCommandError?) {
        Logger2.log(Strings.decode("", ""))
    }

    override fun onSuccess(response: Any?) {
        CastManager.setPlayerState(PlaybackAction.PLAYING)
    }
}
