/*
 * Sets the channel header's top margin from the animated float, truncated to Int. Any failure is
 * printed instead of thrown.
 */
package app.ui

import android.animation.ValueAnimator

class ProgressAnimationListener(private val fragment: ChannelFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            fragment.setHeaderTopMargin((animation.animatedValue as Float).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
