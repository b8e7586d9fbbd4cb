/*
 * Handles the forward-seek button, which skips ten seconds per click. Rapid clicks are merged into
 * one delayed seek using state kept on the owning TimedFragment: the last click time, the pending
 * amount, the toast, the runnable and the handler.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger as ClickTracker
import app.media3.PlaybackUtils
import app.util2.ClickListener
import app.analytics.AnalyticsLogger as ViewTracker

class BoostClickListener(private val owner: TimedFragment) : ClickListener() {
    override fun onClick(view: View?) {
        val f = owner
        f.markInteraction()
        TimedFragment.prepareSeek()
        val elapsed = System.currentTimeMillis() - f.lastSeekTime
        val window = f.seekBatchWindow
        // Example with a 500 ms window: a first click long after the last one seeks 10 s at once.
        // Clicks 200 ms and 400 ms later each add 10000 to pendingSeek, giving 20000. The batched
        // seek then runs 500 ms after the last of them.
        if (elapsed < window) {
            // Clicks within the window are accumulated and applied after a delay
            f.lastSeekTime = System.currentTimeMillis()
            f.pendingSeek += 10000L
            // The previous toast is cancelled so only the running total stays on screen.
            f.seekToast?.cancel()
            val toast = Toast.makeText(f.activity, "+" + PlaybackUtils.formatTime(f.pendingSeek), Toast.LENGTH_SHORT)
            f.seekToast = toast
            toast?.show()
            val runnable = f.seekRunnable
            // Removing before re-posting keeps a single pending runnable, so the timer restarts on
            // every click in a burst.
            f.handler!!.removeCallbacks(runnable)
            f.handler!!.postDelayed(runnable, window)
        } else {
            f.lastSeekTime = System.currentTimeMillis()
            TimedFragment.seekForward(10000L)
            Toast.makeText(f.activity, "+" + PlaybackUtils.formatTime(10000L), Toast.LENGTH_SHORT).show()
        }
        val activity = f.activity
        if (activity != null) {
            // ClickTracker and ViewTracker are both aliases of AnalyticsLogger, so track is called
            // twice with the same activity.
            ClickTracker.track(activity)
            ViewTracker.track(activity)
        }
    }
}
