/*
 * An interstitial loader, built with true, that picks its unit id from the ads-disabled flag,
 * device region, first-run state and referrer source level. Each region branch turns those values
 * into a key, loads that key's stored unit map and picks one value from it. Loading is allowed
 * only while AdsBootstrap reports ads allowed.
 */
package ads2

import android.content.Context
import ads.nativeview.InterstitialLoader
import app.ads.AdConfigLoader
import app.language.RegionResolver as Codec
import adconfig.AdUnitIds as ViewFinder
import app.analytics.AppContextHolder as ContextProvider
import app.referrer.ReferrerStore
import app.util2.StartIndexStore
import text.Strings
import app.collections.CollectionUtils

class MenuController : InterstitialLoader(true) {
    companion object {
        @JvmField
        var instance: MenuController? = null
    }

    override fun getAdUnitId(context: Context): String {
        val firstRunLabel = Strings.decode("", "") + StartIndexStore.isFirstRun(ContextProvider.getContext())
        val appContext = ContextProvider.getContext()
        // First-run state is read from the app context, not from the context passed in.
        val firstRun = StartIndexStore.isFirstRun(ContextProvider.getContext())
        // When ads are disabled the id is empty and no region lookup happens.
        return if (ViewFinder.isAdsDisabled(appContext)) {
            ""
        } else {
            // Region-specific lookup; each branch resolves through the stored unit map
            when (Codec.getRegion(appContext)) {
                "" ->
                    if (firstRun) pickUnit(appContext, "")
                    else if (ReferrerStore.sourceLevel >= 1) pickUnit(appContext, "")
                    else pickUnit(appContext, "")
                "", "" ->
                    if (firstRun) pickUnit(appContext, "")
                    else if (ReferrerStore.sourceLevel >= 1) pickUnit(appContext, "")
                    else pickUnit(appContext, "")
                else ->
                    if (firstRun) pickUnit(appContext, "")
                    else if (ReferrerStore.sourceLevel >= 1) pickUnit(appContext, "")
                    else pickUnit(appContext, "")
            }
        }
    }

    // Ad unit picked from the stored map for the key, or empty when the map is empty
    private fun pickUnit(context: Context, key: String): String {
        // The key's unit map is loaded, and an empty map gives an empty id.
        val map = AdConfigLoader.loadAdUnits(context, key)
        return if (!map.isEmpty()) {
            // One value chosen by CollectionUtils.pick is cast to String and becomes the unit id.
            CollectionUtils.pick(map.values) as String
        } else {
            ""
        }
    }

    override fun getAdUnitId(): String = Strings.decode("", "")

    override fun getAdTag() = Strings.decode("", "")

    override fun canLoad(context: Context): Boolean {
        // Shares AdsBootstrap's allowed check with the banner sources, so a restricted connection
        // blocks loading.
        return AdsBootstrap.isAdsAllowed()
    }
}
