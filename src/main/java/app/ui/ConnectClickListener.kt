/*
 * Once SubscriptionGate lets the action through, this toggles the photo slideshow. A running
 * CastManager timer is stopped and its progress reset, a stopped timer is restarted, and with no
 * timer a new AutoAdvanceTimer is built from the current selection. Afterwards the fragment's
 * slideshow listener and play icon are updated and both analytics hooks are notified.
 */
package app.ui

import android.view.View
import app.analytics.AnalyticsLogger as PlayHook
import app.analytics.AnalyticsLogger as PlaySecondaryHook
import app.media3.SelectionModel
import app.strings.AppConstants
import app.util2.ClickListener
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.cast.AutoAdvanceTimer
import smart.tv.remote.control.roku.cast.CastManager

class ConnectClickListener(val fragment: PhotoFragment) : ClickListener() {
    override fun onViewClick(view: View) {
        SubscriptionGate.launchSubscribe(fragment.requireActivity(), AppConstants.photoCast.key) {
            PhotoFragment.maybeShowAd(fragment)

            var timer = CastManager.timer
            if (timer != null) {
                if (timer.running) {
                    // Clearing the handler's pending callbacks is what actually halts the
                    // auto-advance, and running is set to false to match.
                    timer.handler.removeCallbacksAndMessages(null)
                    timer.running = false
                    fragment.resetProgress()
                } else {
                    timer.start()
                    fragment.isSlideshowPlaying = true
                }
            } else {
                // Copies the selection, so later changes to SelectionModel do not alter the list
                // the timer steps through.
                val items = ArrayList(SelectionModel.instance.items)
                val existing = CastManager.timer
                if (existing != null) {
                    existing.handler.removeCallbacksAndMessages(null)
                    existing.running = false
                    existing.ticker = null
                }
                timer = AutoAdvanceTimer(items)
                CastManager.timer = timer
                timer.start()
                fragment.isSlideshowPlaying = true
            }

            // Every branch above leaves timer non-null, so the assertion holds.
            timer!!.listener = fragment.slideshowListener
            fragment.updatePlayIcon()

            fragment.activity?.let { activity ->
                PlayHook.onAction(activity)
                PlaySecondaryHook.onAction(activity)
            }
        }
    }
}
