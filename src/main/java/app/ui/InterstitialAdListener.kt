/*
 * Shows the fallback network's interstitial after the primary loader reports ready. Every
 * condition must hold: the ready flag is true, the fragment is neither paused nor in the
 * background, it has an activity that passes the validity check, and the fallback provider already
 * has an ad loaded. The failure, state and close callbacks do nothing.
 */
package app.ui

import ads.nativeview.InterstitialLoader
import ads2.FallbackNetworkProvider
import text.Strings
import app.util2.NotificationHelper

class InterstitialAdListener(private val owner: RemoteFragment2) : InterstitialLoader.AdCallback {
    override fun onAdReady(ready: Boolean) {
        if (ready) {
            val fragment = owner
            Strings.decode("", "")
            if (fragment.paused || !fragment.isForeground) return
            val activity = fragment.activity
            Strings.decode("", "")
            if (activity == null) {
                Strings.decode("", "")
                return
            }
            if (!NotificationHelper.isActivityValid(activity)) {
                Strings.decode("", "")
                return
            }

            // The shared provider is created on first use, so this listener does not depend on
            // anything having created it earlier.
            if (FallbackNetworkProvider.instance == null) {
                FallbackNetworkProvider.instance = FallbackNetworkProvider()
            }
            val networkProvider = FallbackNetworkProvider.instance!!
            if (networkProvider.isAdLoaded()) {
                Strings.decode("", "")
                if (FallbackNetworkProvider.instance == null) {
                    FallbackNetworkProvider.instance = FallbackNetworkProvider()
                }
                val loader: InterstitialLoader = FallbackNetworkProvider.instance!!
                loader.showAd(activity)
            }
        }
    }

    override fun onLoadFailed() {}
    override fun onStateChanged(created: Boolean) {}
    override fun onAdClose() {}
}
