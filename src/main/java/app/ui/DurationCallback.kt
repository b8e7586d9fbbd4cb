/*
 * Passes a media duration result on to the fragment. Null or zero durations are dropped, and
 * errors are ignored.
 */
package app.ui

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class DurationCallback(private val owner: TimedFragment) : MediaControl.DurationListener {
    override fun onSuccess(duration: Long?) {
        if (duration != null && duration != 0L) {
            owner.onPositionChanged(duration)
        }
    }

    override fun onError(error: ServiceCommandError) {}
}
