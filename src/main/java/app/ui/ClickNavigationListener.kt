package app.ui

import android.view.View
import app.binding.ProgressPagerBinding
import app.events.UserActionTracker
import app.prompts.PromptManager
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.CastManager

class ClickNavigationListener(private val owner: PhotoFragment) : ClickListener() {
    override fun onViewClick(v: View) {
        val photoFragment = owner
        photoFragment.maybeShowAd()
        photoFragment.resetProgress()
        CastManager.stop()
        photoFragment.updatePlayIcon()
        val binding = photoFragment.binding as ProgressPagerBinding
        photoFragment.rotatePhoto(binding.pager.currentItem)
        val activity = photoFragment.activity
        if (activity != null) {
            UserActionTracker.record(activity)
            PromptManager.maybeShow(activity)
        }
    }
}
