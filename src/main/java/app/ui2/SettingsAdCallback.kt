/*
 * Ad listener for the settings screen: when an ad is shown, the activity refreshes its ads, and
 * every other event is ignored.
 */
package app.ui2

import ads.nativeview.AdEventListener2
import smart.tv.remote.control.roku.activity.SettingsActivity

class SettingsAdCallback(private val activity: SettingsActivity) : AdEventListener2 {

    override fun onAdClicked() {
    }

    override fun onAdClose() {
    }

    override fun onAdFailed() {
    }

    override fun onAdShowResult(shown: Boolean) {
    }

    override fun onAdShown() {
        activity.refreshAds()
    }
}
