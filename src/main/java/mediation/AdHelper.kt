package mediation

import adconfig.AdUnitIds
import ads.nativeview.InterstitialLoader
import ads2.AdsBootstrap
import android.content.Context
import text.Strings

/** The last interstitial source AdDispatcher.showAd tries; its unit id comes from the stored ad configuration. */
class AdHelper : InterstitialLoader(false) {
    companion object {
        @JvmField
        var instance: AdHelper? = null
    }

    override fun getAdTag(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(context: Context): String {
        return AdUnitIds.unitFor(context, getAdTag())
    }

    override fun canLoad(context: Context): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }
}
