/*
 * Reacts only to the end of an animation, handing the animator set to an ActivityTaskRunnable
 * built with code 15; cancel, repeat and start do nothing.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

class AnimatorEndListener(
    private val view: View,
    private val animatorSet: AnimatorSet
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Posting queues the runnable on the view's thread, so it runs after this end callback
        // returns rather than inside it.
        view.post(
            ActivityTaskRunnable(
                animatorSet,
                15
            )
        )
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
