/*
 * Ad callbacks for NewUserSearchDeviceActivity in which only onAdShown acts. After an ad shows,
 * the binding's row is made visible and gets a banner from the shared RuntimeAdSource, then a
 * current NewUserSearchResultFragment has canvasCircleDevices called.
 */
package app.ui2

import android.widget.LinearLayout
import ads.nativeview.AdEventListener2
import ads.nativeview.BannerLoader
import ads2.RuntimeAdSource as BannerAdManager
import app.binding.ConstraintFrameBinding
import app.ui.NewUserSearchResultFragment
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity

class NewUserSearchDeviceListener(val activity: NewUserSearchDeviceActivity) : AdEventListener2 {

    override fun onAdClicked() {
    }

    override fun onAdClose() {
    }

    override fun onAdFailed() {
    }

    override fun onAdShowResult(result: Boolean) {
    }

    override fun onAdShown() {
        // A null binding or row skips only the banner step; the fragment step below still runs.
        val constraintFrameBinding = activity.binding as ConstraintFrameBinding?
        if (constraintFrameBinding != null) {
            val row: LinearLayout? = constraintFrameBinding.row
            if (row != null) {
                row.setVisibility(0)
                // The shared instance is made with 0 only when none exists, so later shows reuse
                // it.
                if (BannerAdManager.instance == null) {
                    BannerAdManager.instance = BannerAdManager(0)
                }
                val loader: BannerLoader = BannerAdManager.instance!!
                loader.loadBanner(activity, row)
            }
        }
        val currentFragment = activity.currentFragment
        if (currentFragment != null && currentFragment is NewUserSearchResultFragment) {
            currentFragment.canvasCircleDevices()
        }
    }
}
