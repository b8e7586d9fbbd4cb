/*
 * Seeks the cast session to a fixed position, but only while the fragment is still active,
 * reporting the result back to it.
 */
package app.ui

import smart.tv.remote.control.roku.cast.CastManager

class CastStartRunnable(private val fragment: TimedFragment, private val seekMs: Long) :
    Runnable {
    override fun run() {
        if (!fragment.isActiveNow()) return
        CastManager.seek(seekMs, PositionResponseListener(fragment))
    }
}
