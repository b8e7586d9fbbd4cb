/*
 * After a media command answers, asks the cast device for the current playback position. It does
 * this whether the command succeeded or failed, as long as media control is still available.
 */
package app.ui

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

class PositionResponseListener(private val controller: TimedFragment) :
    ResponseListener<Any> {
    override fun onError(error: ServiceCommandError?) {
        // A fresh PositionCallback is made for each response, so no callback state is shared
        // between requests.
        val callback = PositionCallback(controller)
        if (CastManager.hasMediaControl()) {
            CastManager.mediaControl?.getPosition(callback)
        }
    }

    override fun onSuccess(obj: Any?) {
        val callback = PositionCallback(controller)
        if (CastManager.hasMediaControl()) {
            CastManager.mediaControl?.getPosition(callback)
        }
    }

}
