package ads.secondary

import adconfig.AdUnitIds
import ads.nativeview.InterstitialLoader
import ads2.AdsBootstrap
import android.content.Context
import text.Strings

/** The last interstitial source the ad manager tries; its unit id comes from the stored ad configuration. */
class SecondaryNetworkProvider : InterstitialLoader(false) {
    companion object {
        @JvmField
        var instance: SecondaryNetworkProvider? = null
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
