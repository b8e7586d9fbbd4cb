/*
 * Supplies the ad unit id and tag for an interstitial loader, choosing them by the inherited
 * retries value and otherwise by the device region. getMaxRetries reads a retry limit from remote
 * config under prefKey and keeps it in cachedMaxRetries, and canLoad follows
 * AdsBootstrap.isAdsAllowed. getInstance creates one shared instance on first use.
 */
package ads2

import adconfig.AdUnitIds as ViewFinder
import ads.nativeview.InterstitialLoader
import android.content.Context
import android.text.TextUtils
import app.ads.AdConfigLoader
import config.RemoteConfig as AdPrefs
import app.language.RegionResolver as Codec
import text.Strings as StringDecoder

class AdConfigResolver : InterstitialLoader(false) {
    /**
     * -1 means not read yet. Only a positive value counts as cached, so a configured 0 is read
     * again on every call.
     */
    var cachedMaxRetries = -1

    fun getMaxRetries(): Int {
        if (cachedMaxRetries > 0) return cachedMaxRetries
        val str =
            StringDecoder.decode("", "")
        val value = AdPrefs.getString(prefKey,  str )
        // Only a non-empty, all-digit string is parsed: "5" gives 5, while "" or "abc" gives the
        // default 3.
        val parsed = if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            value!!.toInt()
        } else {
            3
        }
        cachedMaxRetries = parsed
        return parsed

    }

    override fun getAdUnitId(context: Context): String {
        // Retries values -1 and 1 go straight to the two resolveAdUnitId variants and skip the
        // ads-disabled check. Any other value returns an empty id when ads are disabled, or else
        // resolves by region.
        val adUnitId = if (retries == -1) {
            ViewFinder.resolveAdUnitId(context, false)!!
        } else if (retries == 1) {
            ViewFinder.resolveAdUnitId(context, true)!!
        } else if (ViewFinder.isAdsDisabled(context)) {
            ""
        } else {
            val region = Codec.getRegion(context)

            // Matches the region by hash code first, then by the string itself
            val index = when (region.hashCode()) {
                2128 -> if (region == "") 0 else -1
                2142 -> if (region == "") 1 else -1
                2718 -> if (region == "") 2 else -1
                else -> -1
            }

            // Each index, including -1 for no match, loads the ad-unit map and returns its first
            // value, or an empty id when the map is empty. The cast throws if that value is not a
            // String.
            when (index) {
                0 -> {
                    val adConfig = AdConfigLoader.loadAdUnits(context, "")
                    if (!adConfig.isEmpty()) adConfig.values.first() as String else ""
                }

                1, 2 -> {
                    val adConfig = AdConfigLoader.loadAdUnits(context, "")
                    if (!adConfig.isEmpty()) adConfig.values.first() as String else ""
                }

                else -> {
                    val adConfig = AdConfigLoader.loadAdUnits(context, "")
                    if (!adConfig.isEmpty()) adConfig.values.first() as String else ""
                }
            }
        }
        return adUnitId
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    override fun getAdTag(): String {
        return if (retries == -1) {
            StringDecoder.decode("", "")
        } else if (retries == 1) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
    }

    override fun canLoad(context: Context): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }

    /** After a show that did not happen: drops the held ad, so the next load fetches a fresh one. */
    fun refresh() {
        releaseAd()
    }

    companion object Holder {
        @JvmField
        var instance: AdConfigResolver? = null
        @JvmField
        val prefKey: String =
            StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        fun getInstance(): AdConfigResolver {
            if (instance == null) {
                instance = AdConfigResolver()
            }
            return instance!!
        }
    }
}
