/*
 * Ad callback that marks the fragment for setup and dismisses its dialogs whether the ad loaded or
 * failed. When onAdReady fires, whatever its flag, it also shows the lazily created fallback
 * interstitial, unless the connect dialog is showing or the fragment has no activity.
 */
package app.ui

import ads.nativeview.InterstitialLoader
import ads2.FallbackAdSource

class ExitDialogListener(private val fragment: TimedFragment) : InterstitialLoader.AdCallback {
    override fun onAdReady(ready: Boolean) {
        fragment.needsSetup = true
        fragment.dismissDialogs()

        val activity = fragment.activity ?: return
        // Comparing with true also treats a null connectDialog as not showing.
        if (fragment.connectDialog?.isShowing != true) {
            if (FallbackAdSource.instance == null) {
                FallbackAdSource.instance = FallbackAdSource()
            }
            val adSource: InterstitialLoader = FallbackAdSource.instance!!
            adSource.showAd(activity)
        }
    }

    override fun onLoadFailed() {
        fragment.needsSetup = true
        fragment.dismissDialogs()
    }

    override fun onStateChanged(state: Boolean) {}
    override fun onAdClose() {}
}
