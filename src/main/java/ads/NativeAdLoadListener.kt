/*
 * Serves two roles whose constructor arguments are read differently. As an AdStateListener, owner
 * must be an Activity and payload a String. As a native-ad load callback, owner must be a
 * StarRatingNativeAd and payload a Context. A mismatched pair throws ClassCastException at the
 * cast.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.analytics.Analytics
import app.ads2.TestDeviceConfig
import ads.nativeview.InterstitialLoader as InterstitialAdImpl
import paid.NativePaidEventListener
import ads2.FallbackNetworkProvider as SharedInterstitialAd
import text.Strings
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadListener(private val owner: Any?, private val payload: Any?) : NativeAd.OnNativeAdLoadedListener ,
    InterstitialAdImpl.AdStateListener {

    private val container: Any? = null

    override fun onStateChanged(enabled: Boolean) {
        val activity = owner as Activity?
        val key = payload as String?
        if(enabled) {
            Analytics.logEvent(activity, Strings.join("", ""), key)
        }else{
            // Creates the shared SharedInterstitialAd instance on first use, then releases its ad.
            if (SharedInterstitialAd.instance == null) {
                SharedInterstitialAd.instance = SharedInterstitialAd()
            }
            val manager: InterstitialAdManager? = SharedInterstitialAd.instance
            manager!!.releaseAd()
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val nativeAdManager = owner as StarRatingNativeAd
        val context: Context = payload as Context
        val container: ViewGroup? = this.container as ViewGroup?

        nativeAdManager.loading = false
        TestDeviceConfig.logAd(
            context,
            "${nativeAdManager.getAdTag()}onNativeAdLoaded forNativeAd"
        )
        nativeAdManager.nativeAd = nativeAd
        nativeAdManager.listener?.onLoaded()
        if (container != null) {
            nativeAdManager.populateAd(context, container)
        }
        // The paid listener is attached last, after the owner already holds the ad.
        nativeAd.setOnPaidEventListener(NativePaidEventListener(nativeAdManager, context, nativeAd, 3))
    }
}
