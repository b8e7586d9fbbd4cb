/*
 * Ad configuration built with true that also overrides getUnitId. Its getAdUnitId uses the
 * application context rather than its argument. It returns an empty id when the connection checker
 * reports a block, and otherwise picks one of three ad-unit lookups based on the resolved region
 * key.
 */
package app.resolver

import ads.nativeview.AdConfig
import android.content.Context
import app.ads.AdConfigLoader
import app.analytics.AppContextHolder as AppUtils
import app.collections.CollectionUtils
import text.Strings
import app.billing.ConnectionChecker as ViewFinder
import app.language.RegionResolver as Codec

object SecondaryResolver : AdConfig(true) {

    override fun getAdTag(): String {
        return Strings.get("", "")
    }

    override fun getUnitId(): String {
        return Strings.get("", "")
    }

    override fun getAdUnitId(context: Context): String {
        Strings.get("", "")
        val appContext = AppUtils.getAppContext()
        if (ViewFinder.isBlocked(appContext)) {
            return ""
        }
        // Every branch follows the same rule: if the loaded map has entries, its first value is
        // cast to String and returned; if the map is empty, the result is an empty id.
        return when (Codec.resolveKey(appContext)) {
            "" -> {
                val loadAdUnits = AdConfigLoader.loadAdUnits(appContext, "")
                if (loadAdUnits.isNotEmpty()) CollectionUtils.first(loadAdUnits.values) as String else ""
            }
            "", "" -> {
                val loadAdUnits2 = AdConfigLoader.loadAdUnits(appContext, "")
                if (loadAdUnits2.isNotEmpty()) CollectionUtils.first(loadAdUnits2.values) as String else ""
            }
            else -> {
                val loadAdUnits3 = AdConfigLoader.loadAdUnits(appContext, "")
                if (loadAdUnits3.isNotEmpty()) CollectionUtils.first(loadAdUnits3.values) as String else ""
            }
        }
    }
}
