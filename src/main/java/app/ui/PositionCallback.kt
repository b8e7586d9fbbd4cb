/*
 * Listens for the cast playback position and waits for it to reach the controller's resume
 * position. While playback is behind, it schedules CastStartRunnable one second later and counts
 * the attempt in mediaState. Reaching the target resets the counter and calls updateState; a tenth
 * attempt resets the counter without calling updateState.
 */
package app.ui

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import app.media3.AppExecutor
import smart.tv.remote.control.roku.cast.CastManager

class PositionCallback(private val controller: TimedFragment) : MediaControl.PositionListener {
    override fun onSuccess(position: Long?) {
        // Results that arrive while the controller is inactive are dropped and leave mediaState
        // unchanged.
        if (!controller.isActiveNow()) return

        // Once ten polls have been counted, waiting stops and the counter returns to 0.
        if (controller.mediaState >= 10) {
            controller.mediaState = 0
            return
        }

        // The !! throws on a null position; onError always passes a non-null value.
        val current = position!!
        val target = controller.resumePosition
        if (current < target) {
            // Poll again until playback reaches the resume position
            AppExecutor.main.handler.postDelayed(
                CastStartRunnable(controller, target),
                1000L
            )
            controller.mediaState++
        } else {
            controller.mediaState = 0
            controller.updateState()
        }
    }

    override fun onError(error: ServiceCommandError?) {
        // Falls back to the last known media position, or 0. With a positive resume position, a
        // failed query therefore counts as one more retry.
        onSuccess(CastManager.currentMedia?.position ?: 0L)
    }
}
