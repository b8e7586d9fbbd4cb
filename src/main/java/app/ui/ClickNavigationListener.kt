/*
 * Click handler for a photo screen. It may show an ad, resets progress, stops casting, refreshes
 * the play icon and rotates the photo on the pager's current page.
 */
package app.ui

import android.view.View
import app.binding.ProgressPagerBinding
import app.analytics.AnalyticsLogger as UserActionTracker
import app.util2.RatingPrompt as PromptManager
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.CastManager

class ClickNavigationListener(private val owner: PhotoFragment) : ClickListener() {
    override fun onViewClick(v: View) {
        val photoFragment = owner
        PhotoFragment.maybeShowAd(photoFragment)
        photoFragment.resetProgress()
        CastManager.stop(null)
        photoFragment.updatePlayIcon()
        val binding = photoFragment.binding as ProgressPagerBinding
        photoFragment.rotatePhoto(binding.pager.currentItem)
        // Recording the action and checking for a rating prompt both need an activity, so they are
        // skipped when the fragment is detached.
        val activity = photoFragment.activity
        if (activity != null) {
            UserActionTracker.record(activity)
            PromptManager.shouldShowRating(activity)
        }
    }
}
