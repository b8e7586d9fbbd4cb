/*
 * Adapts interstitial loader callbacks to a splash ad listener by forwarding each loader event to
 * one listener method. Any Exception the listener throws is printed rather than passed back into
 * the loader.
 */
package ads2

import ads.nativeview.AdEventListener2
import ads.nativeview.InterstitialLoader
import app.ui2.SplashAdListener

class AdCallbackDelegate(listener: SplashAdListener) : InterstitialLoader.AdCallback {
    @JvmField
    val delegate: AdEventListener2 = listener

    override fun onLoadFailed() {
        try {
            delegate.onAdFailed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStateChanged(shown: Boolean) {
        try {
            delegate.onAdShowResult(shown)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The shown flag is dropped, so every ready event reaches the listener as onAdShown whatever
     * its value.
     */
    override fun onAdReady(shown: Boolean) {
        try {
            delegate.onAdShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdClose() {
        try {
            delegate.onAdClose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
