package admanager

import adconfig.AdUnitIds
import ads.nativeview.InterstitialLoader
import ads2.AdsBootstrap
import android.content.Context
import text.Strings

/** An interstitial source preloaded at start; its unit id comes from the stored ad configuration. */
class AdManager : InterstitialLoader(false) {
    companion object {
        @JvmField
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(): AdManager = instance ?: AdManager().also { instance = it }
    }

    override fun getAdTag(): String = Strings.decode("", "")

    override fun getAdUnitId(): String = Strings.decode("", "")

    override fun getAdUnitId(context: Context): String = AdUnitIds.unitFor(context, getAdTag())

    override fun canLoad(context: Context): Boolean = AdsBootstrap.isAdsAllowed()
}
