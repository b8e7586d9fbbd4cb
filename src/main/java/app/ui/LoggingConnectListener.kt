/*
 * Marks the cast player active when a command succeeds, and on failure logs a decoded prefix plus
 * the error without changing player state.
 */
package app.ui

import app.media3.PlaybackAction
import text.Strings as StringDecoder
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager
import app.analytics.Analytics

class LoggingConnectListener : ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        // Only the success path touches CastManager state.
        CastManager.setPlayerState(PlaybackAction.ACTIVE)
    }

    override fun onError(error: ServiceCommandError?) {
        Analytics.Logger2.log(StringDecoder.decode("", "") + error)
        "${StringDecoder.decode("", "")}${error}"
    }
}
