/*
 * After the subscription gate, this stops any slideshow timer, resets progress and moves the photo
 * pager forward by one page, then notifies both analytics hooks.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger as NextHook
import app.analytics.AnalyticsLogger as NextSecondaryHook
import app.strings.AppConstants
import app.util2.ClickListener
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.CastManager

class NextClickListener(val fragment: PhotoFragment) : ClickListener() {
    override fun onViewClick(view: View) {
        SubscriptionGate.launchSubscribe(fragment.requireActivity(), AppConstants.photoCast.key) {
            PhotoFragment.maybeShowAd(fragment)
            fragment.resetProgress()
            CastManager.releaseTimer()

            val nextIndex = fragment.binding.pager.currentItem + 1
            val max = fragment.binding.pager.adapter!!.count

            // With 5 pages and current item 4, nextIndex 5 is greater than max − 1 = 4, so the
            // toast is shown and the page does not change. An adapter with count 0 also takes this
            // branch.
            if (nextIndex > max - 1) {
                Toast.makeText(fragment.activity, fragment.getString(R.string.already_last_photo), Toast.LENGTH_SHORT).show()
            } else {
                fragment.binding.pager.currentItem = nextIndex
                // Resets the rotation of the fragment's rotatedImage when the page changes.
                fragment.rotatedImage?.rotation = 0f
            }

            fragment.activity?.let { activity ->
                NextHook.onAction(activity)
                NextSecondaryHook.onAction(activity)
            }
        }
    }
}
