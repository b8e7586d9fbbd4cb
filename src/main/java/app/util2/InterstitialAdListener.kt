/*
 * Handles interstitial loader callbacks for an activity. A state change sets
 * RatingPrompt.dialogShowing. Closing the ad clears that flag, calls
 * ActivityFeedback.Launcher2.start with the open-count limit and the rating type code, and then
 * clears the callbacks of the primary network loader and the ad config resolver. Load failures and
 * ready events are ignored.
 */
package app.util2

import ads2.AdConfigResolver
import ads2.PrimaryNetworkProvider
import ads.nativeview.InterstitialLoader
import android.app.Activity
import smart.tv.remote.control.roku.activity.ActivityFeedback
import smart.tv.remote.control.roku.base.BaseApp

internal class InterstitialAdListener(private val activity: Activity) :
    InterstitialLoader.AdCallback {

    private val enabled = true

    override fun onAdClose() {
        RatingPrompt.dialogShowing = false
        if (enabled) {
            ActivityFeedback.Launcher2.start(activity, BaseApp.openCountLimit, RatingPrompt.getRatingTypeCode(), null)

            // Creates the shared provider on first use, so the !! below never meets a null
            // instance.
            if (PrimaryNetworkProvider.instance == null) {
                PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
            }
            val loader: InterstitialLoader = PrimaryNetworkProvider.instance!!
            loader.callback = null
            AdConfigResolver.Holder.getInstance().callback = null
        }
    }

    override fun onStateChanged(given: Boolean) {
        if (enabled) {
            RatingPrompt.dialogShowing = true
        }
    }

    override fun onLoadFailed() {
    }

    override fun onAdReady(arrayList: Boolean) {
    }
}
