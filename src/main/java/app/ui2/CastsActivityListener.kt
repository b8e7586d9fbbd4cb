/*
 * Lets a PlayerControls caller drive CastsActivity: next maps to playNext and release to
 * releasePlayer, while the remaining controls do nothing.
 */
package app.ui2

import app.media3.PlayerControls
import smart.tv.remote.control.roku.activity.CastsActivity

class CastsActivityListener(private val activity: CastsActivity) : PlayerControls {

    override fun pause() {
    }

    override fun stop() {
    }

    override fun next() {
        activity.playNext()
    }

    override fun previous() {
    }

    override fun seekForward() {
    }

    override fun release() {
        activity.releasePlayer()
    }

    override fun prepare() {
    }
}
