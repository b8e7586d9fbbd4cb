package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import text.Strings

class HideOnEndListener(
    private val owner: ChannelFragment?
) : AnimatorListenerAdapter() {

    // Built for a view: the animation's end hides it instead of the fragment's card.
    private var view: View? = null

    constructor(view: View) : this(null) {
        this.view = view
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val target = view
        if (target != null) {
            animation.removeAllListeners()
            target.visibility = View.GONE
            Strings.decode("", "")
            Strings.decode("", "")
            return
        }
        if (owner == null) {
            return
        }
        try {
            val fragment = owner
            val binding = fragment.binding
            binding.profileCard.setVisibility(View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
