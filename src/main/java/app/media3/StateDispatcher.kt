package app.media3

import app.reporting.Reporter
import smart.tv.remote.control.roku.cast.CastManager

class StateDispatcher(val service: CastManager) : Runnable {

    override fun run() {
        val listeners = service.listeners
            .items
        val state = service.playerState
        Reporter.report(state.name)

        when (state) {
            PlayerState2.PREPARING ->
                listeners.forEach { it.prepare() }

            PlayerState2.PLAYING ->
                listeners.forEach { it.next() }

            PlayerState2.BUFFERING ->
                listeners.forEach { it.stop() }

            PlayerState2.PAUSING ->
                listeners.forEach { it.previous() }

            PlayerState2.PAUSED ->
                listeners.forEach { it.seekForward() }

            PlayerState2.ERROR ->
                listeners.forEach { it.pause() }

            PlayerState2.COMPLETED ->
                listeners.forEach { it.release() }

            else -> Unit
        }
    }
}
