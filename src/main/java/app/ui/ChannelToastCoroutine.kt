/*
 * Shows the profile card of a channel fragment as a transient toast. It animates a value from 0 up
 * to the column spacing over 500 ms, waits two seconds, then animates back down over 250 ms, and
 * the card is hidden when that animation ends. Both animators live on the fragment, so a new call
 * cancels any that is still running.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import kotlinx.coroutines.delay

class ChannelToastCoroutine(
    private val fragment: ChannelFragment
) {
    suspend fun showFavoriteToast() {
        // When the card is already visible, the show step is skipped, but the call still waits and
        // then runs the hide step.
        if (fragment.binding.profileCard.visibility != View.VISIBLE) {
            fragment.animator?.cancel()
            fragment.animator = null
            val binding = fragment.binding
            binding.profileCard.alpha = 1f
            fragment.applyToastOffset(0)
            fragment.binding.profileCard.visibility = View.VISIBLE
            fragment.animator = ValueAnimator.ofFloat(0f, fragment.getColumnSpacing())
            fragment.animator?.addUpdateListener(ProgressAnimationListener(fragment))
            fragment.animator?.duration = 500L
            fragment.animator?.start()
        }
        delay(2000L)
        if (fragment.binding.profileCard.visibility != View.GONE) {
            fragment.progressAnimator?.cancel()
            fragment.progressAnimator = null
            fragment.applyToastOffset(fragment.getColumnSpacing().toInt())
            fragment.progressAnimator = ValueAnimator.ofFloat(fragment.getColumnSpacing(), 0f)
            fragment.progressAnimator?.addUpdateListener(AnimationUpdateListener(fragment, 0))
            fragment.progressAnimator?.addListener(HideOnEndListener(fragment))
            fragment.progressAnimator?.duration = 250L
            fragment.progressAnimator?.start()
        }
    }
}
