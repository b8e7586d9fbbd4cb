package app.ui

import ads.nativeview.BaseBannerAd
import ads2.ActivityAdSource
import android.view.View
import androidx.fragment.app.FragmentActivity

class LayoutToggleCallback(
    private val activity: FragmentActivity,
    private val panel: ContentRenderer
) : BaseBannerAd.Callback() {
    override fun onFailed() {
        // The shared ad source is created on first use
        if (ActivityAdSource.instance == null) {
            ActivityAdSource.instance = ActivityAdSource(0)
        }
        val adSource: BaseBannerAd = ActivityAdSource.instance!!
        adSource.tryShowBanner(
            activity,
            panel.binding.contentPanel
        )
    }

    override fun onClosed() {
        panel.binding.contentPanel.visibility = View.GONE
    }
}
