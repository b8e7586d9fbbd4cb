/*
 * Receives the result of a cast command. On success it marks the cast player as PLAYING and
 * refreshes the owner's controls; on error it logs the error through Logger2.
 */
package app.ui

import app.logging.Logger2
import app.media3.PlaybackAction
import text.Strings
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

class CommandResponseListener(private val owner: TimedFragment) : ResponseListener<Any> {
    override fun onSuccess(response: Any) {
        CastManager.instance.setPlayerState(PlaybackAction.PLAYING)
        this.owner.updateControls()
    }

    override fun onError(error: ServiceCommandError) {
        Logger2.log(Strings.decode("", "") + error)
        StringBuilder().append(Strings.decode("", "")).append(error)
    }
}
