/*
 * Receives the result of an interstitial ad load and updates the owning manager. Loading is
 * cleared in both cases. A failure releases any held ad and a success stores the new one, and only
 * after that is the owner's listener told.
 */
package ads

import android.content.Context
import app.ads2.TestDeviceConfig
import ads.nativeview.InterstitialLoader as InterstitialAdImpl
import ads3.CallbackAdapter as InterstitialPaidEventListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadListener(
    owner: InterstitialAdImpl,
    private val context: Context
) : InterstitialAdLoadCallback() {

    private val owner: InterstitialAdManager = owner

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        owner.loading = false
        // releaseAd runs before onLoadFailed is called, so anything the listener does follows the
        // release.
        owner.releaseAd()
        owner.listener?.onLoadFailed(loadAdError.message)
        TestDeviceConfig.logAd(
            context,
            "${owner.getAdTag()} onAdFailedToLoad errorCode ${loadAdError.code} ${loadAdError.message}"
        )
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        owner.loading = false
        owner.interstitialAd = ad
        owner.listener?.onLoaded()
        TestDeviceConfig.logAd(context, "${owner.getAdTag()} onAdLoaded")
        // The paid-event listener is attached only after the ad is stored on the owner.
        ad.setOnPaidEventListener(
            InterstitialPaidEventListener(owner, context, ad, 3)
        )
    }
}
