/*
 * Loads one interstitial at a time for a manager and releases it when it is done. loadAd returns
 * early while a load is running, when an ad is already held, or when the click limit is reached.
 * Otherwise it sets loading before calling InterstitialAd.load with an InterstitialLoadListener,
 * and clears it again if that call throws. releaseAd detaches the full-screen callback and drops
 * the ad, so the next loadAd can run.
 */
package ads

import android.app.Activity
import app.ads2.TestDeviceConfig
import ads.nativeview.InterstitialLoader as InterstitialAdUnit
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class InterstitialAdManager : BaseAdManager() {

    var interstitialAd: InterstitialAd? = null

    fun isAdLoaded(): Boolean = interstitialAd != null

    open fun loadAd(activity: Activity) {
        if (loading) return
        if (isAdLoaded()) return
        val ctx = activity.applicationContext
        if (isClickLimitReached(ctx)) {
            onClickLimitReached(ctx)
            return
        }

        val adUnitId = getAdUnitId(ctx)
        val adRequest = AdRequest(AdRequest.Builder())
        loading = true
        try {
            InterstitialAd.load(activity, adUnitId, adRequest,
                InterstitialLoadListener(this as InterstitialAdUnit, ctx))
        } catch (t: Exception) {
            loading = false
            t.printStackTrace()
            listener?.onError(t.message)
        }
        TestDeviceConfig.logAd(ctx, "${getAdTag()} load")
    }

    fun releaseAd() {
        try {
            interstitialAd?.fullScreenContentCallback = null
            interstitialAd = null
            loading = false
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
