/*
 * Handles the outcome of an interstitial ad load for a host fragment. On both a ready and a failed
 * load it cancels messages with code 111 on the host's dismissHandler, and it closes the host's
 * loading dialog while the host still has an activity. Only a ready load then shows an ad, through
 * the shared FallbackAdSource. Close and state-change events do nothing.
 */
package app.ui

import ads.nativeview.InterstitialLoader
import ads2.FallbackAdSource
import androidx.fragment.app.FragmentActivity
import text.Strings
import app.ui.PhotoFragment as ChannelHost

class AdDismissListener(val owner: ChannelHost, val fragment: FragmentActivity) : InterstitialLoader.AdCallback {

    override fun onAdClose() {
    }

    override fun onAdReady(isRewarded: Boolean) {
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        owner.dismissHandler?.removeMessages(111)
        if (owner.activity != null) {
            val p1Instance = owner.loadingDialog
            if (p1Instance != null) {
                p1Instance.dismiss()
            }
        }
        // The shared FallbackAdSource is created on first use, so later ready events reuse the
        // same instance.
        if (FallbackAdSource.instance == null) {
            FallbackAdSource.instance = FallbackAdSource()
        }
        val adSource: InterstitialLoader = FallbackAdSource.instance!!
        adSource.showAd(fragment)
    }

    override fun onLoadFailed() {
        owner.dismissHandler?.removeMessages(111)
        if (owner.activity != null) {
            owner.loadingDialog?.dismiss()
        }
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
    }

    override fun onStateChanged(isLoaded: Boolean) {
    }
}
