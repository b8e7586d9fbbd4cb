/*
 * Ad callbacks for the main panel. A failed ad passes the header container to a shared
 * AdRetryLoader, which shows a replacement banner only on wide enough screens when ads are
 * allowed. Failure also hides and stops the loading animation, and a closed ad hides both the
 * animation and the header.
 */
package app.ui

import ads.nativeview.AdViewBase
import ads2.AdRetryLoader
import ads2.AdsBootstrap
import app.binding.MainScreenBinding
import text.Strings
import android.view.View

class PanelCallbacks(private val panel: PanelFragment) : AdViewBase.AdCallbacks {
    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun onAdFailed() {
        // When the fragment is detached this returns early, so the loading animation is left
        // running and visible.
        val activity = panel.activity ?: return

        if (AdRetryLoader.instance == null) {
            AdRetryLoader.instance = AdRetryLoader()
        }

        val adManager = AdRetryLoader.instance!!
        val adContainer = (panel.binding as MainScreenBinding).header
        Strings.decode("", "")
        Strings.decode("", "")

        // The loader's previous banner view is cleared before any new showAd call.
        adManager.bannerView = null

        // The check uses raw pixels, not density-independent units: a 1080-pixel-wide phone passes
        // and a 320-pixel screen does not.
        val isTablet = activity.resources.displayMetrics.widthPixels >= 480
        if (isTablet) {
            Strings.decode("", "")
            if (AdsBootstrap.isAdsAllowed()) {
                adManager.showAd(activity, adContainer)
            }
        }

        (panel.binding as MainScreenBinding).animation.visibility = View.GONE
        (panel.binding as MainScreenBinding).animation.cancelAnimation()
    }

    override fun onAdLoaded() {
    }

    override fun onAdClosed() {
        (panel.binding as MainScreenBinding).animation.cancelAnimation()
        (panel.binding as MainScreenBinding).header.visibility = View.GONE
        (panel.binding as MainScreenBinding).animation.visibility = View.GONE
    }

    override fun onAdOpened() {
    }
}
