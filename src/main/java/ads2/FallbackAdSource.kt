/*
 * Supplies an interstitial that ranks below the primary provider, the config resolver and the
 * interstitial manager. canShow gives way to any of them that has an ad loaded or is still
 * loading, so this source only fills in when they have nothing. Loading is allowed only when
 * AdsBootstrap permits ads, and the unit id is taken from AdConfigLoader unless the context is
 * ad-free.
 */
package ads2

import ads.nativeview.InterstitialLoader
import android.app.Activity
import android.content.Context
import app.ads.AdConfigLoader
import app.util2.ActivityUtils
import adconfig.AdUnitIds as ViewFinder
import text.Strings

/**
 * A fallback ad source implementation.
 */
class FallbackAdSource : InterstitialLoader(false) {
    companion object {
        @JvmField
        var instance: FallbackAdSource? = null
    }

    override fun getAdTag(): String {
        return Strings.decode("", "")
    }

    /**
     * Loading is refused whenever AdsBootstrap disallows ads, whatever the context.
     */
    override fun canLoad(ctx: Context): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }

    /**
     * Returns true only when none of the higher priority sources has an ad loaded or loading.
     */
    fun canShow(activity: Activity): Boolean {
        // A dead activity can never show the ad, so the higher-priority checks are skipped.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return false
        }
        // The primary provider is created here if missing, so calling canShow also creates that
        // source.
        if (PrimaryNetworkProvider.instance == null) {
            PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
        }
        // A load still in progress counts the same as a finished one, so this source steps aside
        // rather than compete with the primary provider's ad.
        if (PrimaryNetworkProvider.instance!!.isAdLoaded() || PrimaryNetworkProvider.instance!!.loading) {
            Strings.decode("", "")
            val message = getAdUnitId() + Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            return false
        }

        // The resolver comes from its Holder, which is expected to supply an instance, so no null
        // check is done.
        if (AdConfigResolver.Holder.getInstance().isAdLoaded() ||
            AdConfigResolver.Holder.getInstance().loading
        ) {
            Strings.decode("", "")
            val message = getAdUnitId() + Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            return false
        }

        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager()
        }
        if (InterstitialAdManager.instance!!.isAdLoaded() || InterstitialAdManager.instance!!.loading) {
            Strings.decode("", "")
            val message = getAdUnitId() + Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            return false
        }

        // Reached only when the activity is alive and none of the three higher-priority sources
        // has an ad loaded or loading.
        return true
    }

    override fun getAdUnitId(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(ctx: Context): String {
        val appContext = ctx
        if (!ViewFinder.isAdFree(appContext)) {
            val config = AdConfigLoader.loadAdUnits(
                appContext, ""
            )
            // With an empty config map the unit id is ""; otherwise the smallest value by string
            // order is used.
            return if (config.isNotEmpty()) config.values.minOrNull() ?: "" else ""
        }
        return ""
    }
}
