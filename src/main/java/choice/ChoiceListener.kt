package choice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import dialog.ChoiceList

/** Lets go of the star's shake animation once it has ended. */
class ChoiceListener(@JvmField val item: ChoiceList.Item) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (item.owner.shakeAnimator === animation) {
            item.owner.shakeAnimator = null
        }
    }
}
