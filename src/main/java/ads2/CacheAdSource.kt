/*
 * Supplies a native ad whose unit id is read from AdConfigLoader according to the device region
 * from RegionResolver, unless AdUnitIds marks the context ad-free. A single shared instance is
 * kept in the companion field for other classes to use.
 */
package ads2

import android.content.Context
import ads.nativeview.NativeAdView2
import app.ads.AdConfigLoader
import adconfig.AdUnitIds as ViewFinder
import app.language.RegionResolver as DeviceProfile
import text.Strings

/**
 * A cache ad source implementation.
 */
class CacheAdSource : NativeAdView2() {
    companion object {
        @JvmField
        var instance: CacheAdSource? = null
    }

    override fun getAdTag(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(ctx: Context): String {
        Strings.decode("", "")
        val appContext = ctx
        // Ad-free contexts skip the region lookup and fall through to an empty unit id.
        if (!ViewFinder.isAdFree(appContext)) {
            // Every segment currently resolves the unit id the same way
            return when (DeviceProfile.getRegion(appContext)) {
                "" -> {
                    val config = AdConfigLoader.loadAdUnits(appContext, "")
                    // minOrNull picks the smallest value by string order, so for values "b2" and
                    // "a9" the unit id is "a9"; an empty map yields "".
                    if (config.isNotEmpty()) config.values.minOrNull() ?: "" else ""
                }
                "", "" -> {
                    val config = AdConfigLoader.loadAdUnits(appContext, "")
                    if (config.isNotEmpty()) config.values.minOrNull() ?: "" else ""
                }
                else -> {
                    val config = AdConfigLoader.loadAdUnits(appContext, "")
                    if (config.isNotEmpty()) config.values.minOrNull() ?: "" else ""
                }
            }
        }
        // An empty string is returned for ad-free contexts.
        return ""
    }
}
