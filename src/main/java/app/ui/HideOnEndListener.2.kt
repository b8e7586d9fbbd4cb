package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import text.Strings

class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animation.removeAllListeners()
        view.visibility = View.GONE
        Strings.decode("", "")
        Strings.decode("", "")
    }
}
