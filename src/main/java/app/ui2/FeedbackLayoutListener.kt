/*
 * Keeps the feedback form's scroll view at its bottom when a layout pass makes it shorter. The
 * first pass records the measured height as a baseline, and later passes compare against it.
 */
package app.ui2

import android.view.View
import android.view.ViewTreeObserver
import app.binding.InputFormBinding
import text.Strings
import app.logging.Logger2
import smart.tv.remote.control.roku.activity.ActivityFeedback

class FeedbackLayoutListener(private val feedback: ActivityFeedback) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // enabled acts as a first-pass flag, and retryCount holds the baseline height, not a
        // count.
        if (feedback.enabled) {
            feedback.enabled = false
            feedback.retryCount = (feedback.binding as InputFormBinding).scroll.measuredHeight
            Logger2.debug(
                Strings.decode("", "") + feedback.enabled + "," + feedback.retryCount
            )
        } else {
            val oldCount = feedback.retryCount
            val newCount = (feedback.binding as InputFormBinding).scroll.measuredHeight
            Logger2.debug(
                Strings.decode("", "") + feedback.enabled + "," + oldCount + "," + newCount
            )
            // The baseline never changes after the first pass: with 1200 stored, a height of 800
            // scrolls down and 1200 does not.
            if (newCount < oldCount) {
                Logger2.debug(
                    Strings.decode("", "")
                )
                (feedback.binding as InputFormBinding).scroll.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
