/*
 * Supplies the fallback interstitial's unit id: empty when ads are disabled, otherwise the first
 * unit stored under its key. canLoad is always true, so loads are held back only through an empty
 * unit id.
 */
package adnetwork

import adconfig.AdUnitIds
import ads.nativeview.InterstitialLoader
import android.content.Context
import app.ads.AdConfigLoader
import text.Strings

/** The last interstitial BaseRemoteActivity.showAdIfAvailable falls back to; one shared [instance]. */
class TertiaryNetworkProvider : InterstitialLoader(false) {
    companion object {
        @JvmField
        var instance: TertiaryNetworkProvider? = null
    }

    override fun getAdUnitId(context: Context): String {
        if (AdUnitIds.isAdsDisabled(context)) {
            return ""
        }
        val units = AdConfigLoader.loadAdUnits(context, Strings.decode("", ""))
        // With no stored units this gives an empty id.
        return if (!units.isEmpty()) units.values.first() as String else ""
    }

    override fun getAdUnitId(): String = getAdTag()

    override fun getAdTag(): String = Strings.decode("", "")

    override fun canLoad(context: Context): Boolean = true
}
