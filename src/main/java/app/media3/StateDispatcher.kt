/*
 * When run, reads the cast manager's current player state, logs its name and calls one matching
 * method on every registered listener. The state is read at the time run executes, not when the
 * dispatcher is built. States without a branch notify no one.
 */
package app.media3

import app.logging.Logger2
import smart.tv.remote.control.roku.cast.CastManager

class StateDispatcher(val service: CastManager) : Runnable {

    override fun run() {
        val listeners = service.listeners
            .items
        val state = service.playerState
        Logger2.log(state.name)

        when (state) {
            PlaybackAction.PAUSED ->
                listeners.forEach { it.prepare() }

            PlaybackAction.PLAYING ->
                listeners.forEach { it.next() }

            PlaybackAction.COMPLETED ->
                listeners.forEach { it.stop() }

            PlaybackAction.BUFFERING ->
                listeners.forEach { it.previous() }

            PlaybackAction.FINISHED ->
                listeners.forEach { it.seekForward() }

            PlaybackAction.ERROR ->
                listeners.forEach { it.pause() }

            PlaybackAction.STOPPED ->
                listeners.forEach { it.release() }

            else -> Unit
        }
    }
}
