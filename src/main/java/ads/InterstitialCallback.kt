/*
 * Handles the full-screen lifecycle of a shown interstitial for its InterstitialAdManager. Both
 * dismissal and a failure to show release the ad through releaseAd before the listener hears
 * onClose. A listener that reloads from onClose therefore finds no ad held and loading cleared.
 * Showing reports onShowChanged(true). Clicks are forwarded, logged and recorded, but unlike the
 * banner path, no click-limit check or destroy happens here.
 */
package ads

import android.content.Context
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialCallback(
    private val manager: InterstitialAdManager,
    private val context: Context
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        manager.listener?.onClick()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdClicked")
        manager.recordClick(context)
    }

    override fun onAdDismissedFullScreenContent() {
        System.currentTimeMillis()
        manager.releaseAd()
        manager.listener?.onClose()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} close -> onAdDismissedFullScreenContent")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        System.currentTimeMillis()
        manager.releaseAd()
        manager.listener?.onClose()
        val code = adError.IkX()
        val msg = adError.f
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} close -> onAdFailedToShowFullScreenConten $code $msg")
    }

    override fun onAdImpression() {
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        manager.listener?.onShowChanged(true)
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} show -> onAdShowedFullScreenContent")
    }
}
