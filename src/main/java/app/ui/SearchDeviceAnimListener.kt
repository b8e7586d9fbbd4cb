/*
 * Reacts only to an animation start. The first start sets the search result fragment's
 * resultsLoaded flag and notifies the hosting activity when it is a NewUserSearchDeviceActivity.
 */
package app.ui

import android.animation.Animator
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity

class SearchDeviceAnimListener(
    private val owner: NewUserSearchResultFragment
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        if (!owner.resultsLoaded) {
            owner.resultsLoaded = true
            val activity = owner.activity
            if (activity is NewUserSearchDeviceActivity) {
                activity.onSearchAnimationStarted()
            }
        }
    }
}
