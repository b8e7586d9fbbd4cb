package adview

import ads.nativeview.AdViewBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Passes the ad SDK's events of a native ad load on to its adListener. */
class AdEventRelay(private val owner: AdViewBase) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.loading = false
        owner.adListener?.onAdFailed()
    }

    override fun onAdLoaded() {
        owner.adListener?.onAdShown()
    }

    override fun onAdClosed() {
        owner.adListener?.onAdClosed(true)
    }

    override fun onAdClicked() {
        owner.adContext?.let { owner.recordClick(it) }
        owner.adListener?.onAdClicked()
    }

    override fun onAdImpression() {
        owner.adListener?.onAdImpression()
    }
}
