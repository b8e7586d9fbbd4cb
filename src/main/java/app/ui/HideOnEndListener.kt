package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnEndListener(
    private val owner: ChannelFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        try {
            val fragment = owner
            val binding = fragment.binding
            binding.profileCard.setVisibility(View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
