/*
 * Reacts to banner ad events for a CastsFragment. On failure it retries through a shared
 * ActivityAdSource shown in the fragment's content panel. On close it hides that panel.
 */
package app.ui

import ads.nativeview.BaseBannerAd
import ads2.ActivityAdSource
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.PagerScreenBinding

class LayoutToggleCallback(
    private val activity: FragmentActivity,
    private val panel: CastsFragment
) : BaseBannerAd.Callback() {
    override fun onFailed() {
        // The shared ad source is created on first use
        if (ActivityAdSource.instance == null) {
            // The single instance stored here is reused by later failures.
            ActivityAdSource.instance = ActivityAdSource(0)
        }
        val adSource: BaseBannerAd = ActivityAdSource.instance!!
        // The fragment's binding must be a PagerScreenBinding, or the cast throws.
        adSource.tryShowBanner(
            activity,
            (panel.binding as PagerScreenBinding).contentPanel
        )
    }

    override fun onClosed() {
        (panel.binding as PagerScreenBinding).contentPanel.visibility = View.GONE
    }
}
