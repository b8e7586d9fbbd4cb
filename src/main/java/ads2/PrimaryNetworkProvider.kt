package ads2

import adconfig.AdUnitIds
import ads.nativeview.InterstitialLoader
import android.content.Context
import text.Strings

/** The first interstitial source (the splash ad); it reports its load and show events to the app's event channel. */
class PrimaryNetworkProvider : InterstitialLoader(true) {
    companion object {
        @JvmField
        var instance: PrimaryNetworkProvider? = null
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
