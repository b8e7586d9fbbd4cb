/*
 * Relays ad events for a MediaNativeAd to its listener and TestDeviceConfig.logAd. A click is
 * counted against the owner's click limit, and once the limit is reached the shown view is
 * detached and the ad destroyed.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads2.TestDeviceConfig

class NativeAdListener(private val owner: MediaNativeAd,private val context: Context?) :
    AdListener() {

    override fun onAdOpened() {
        super.onAdOpened()
        TestDeviceConfig.logAd(context, "${owner.getAdTag()}::onAdOpened")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        owner.listener?.onClicked()
        TestDeviceConfig.logAd(context, "${owner.getAdTag()}::onAdClicked")
        // With a null context no click is recorded and the limit check is skipped.
        context?.let { ctx ->
            owner.recordClick(ctx)
            if (owner.isClickLimitReached(ctx)) {
                try {
                    val view = owner.adView
                    if (view != null) {
                        val parent = view.parent as ViewGroup?
                        parent?.removeView(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // destroyAd still runs when detaching the view threw, because that exception is
                // caught first.
                owner.destroyAd(ctx)
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onClosed()
        TestDeviceConfig.logAd(context, "${owner.getAdTag()}:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Only loading is cleared; any held ad and view stay as they were.
        owner.loading = false
        owner.listener?.onLoadFailed("${owner.getAdTag()}::onAdFailedToLoad errorCode:${loadAdError.code} -> ${loadAdError.message}")
         TestDeviceConfig.logAd(
            context,
            "${owner.getAdTag()}::onAdFailedToLoad errorCode:${loadAdError.code} -> ${loadAdError.message}"
        )
    }

    /**
     * Nothing is stored here; the loaded ad reaches the owner through the callback registered with
     * forNativeAd in buildAdRequest.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        TestDeviceConfig.logAd(context, "${owner.getAdTag()}::onAdLoaded")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        TestDeviceConfig.logAd(context, "${owner.getAdTag()}::onAdImpression")
    }


}
