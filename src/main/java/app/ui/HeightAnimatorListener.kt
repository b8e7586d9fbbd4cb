/*
 * Drives a view's height from a ValueAnimator: each update parses the animated value as a float,
 * truncates it to an int, writes it to the layout params if present, then posts a runnable to the
 * view.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import text.Strings

class HeightAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val defaultFlag = PlayerFragment.defaultFlag
        Strings.decode("", "")
        val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
        if (layoutParams != null) {
            layoutParams.height = animator.animatedValue.toString().toFloat().toInt()
        }
        view.post(androidx.activity.f_2(view, 28))
    }
}
