package dialog

import android.animation.ObjectAnimator
import android.view.View
import smart.tv.remote.control.roku.rate.StarCheckView1

/** The stars of the rating dialog in rating order (index 0 is one star); [select] animates the chosen one. */
class ChoiceList(@JvmField val views: List<*>) {
    @JvmField
    var dismissed = false

    @JvmField
    var shakeAnimator: ObjectAnimator? = null

    fun select(index: Int) {
        cancelShake()
        for (i in views.indices) {
            val star = views[i] as? StarCheckView1 ?: continue
            star.setOnAnimationEnd(if (i == index) Item(this, star, i == views.size - 1) else null)
        }
        val chosen = views.getOrNull(index) as? StarCheckView1 ?: return
        chosen.animateCheck(true, true)
    }

    fun cancelShake() {
        shakeAnimator?.cancel()
        shakeAnimator = null
    }

    /** The chosen star, told when its check animation has ended. */
    class Item(
        @JvmField val owner: ChoiceList,
        @JvmField val target: View,
        @JvmField val shakeEnabled: Boolean
    ) : StarCheckView1.AnimationEndListener
}
