/*
 * Supplies a banner ad whose unit id is chosen by device region from AdConfigLoader, unless the
 * context is ad-free. The shared instance in the companion field is cleared on destroyAd so a
 * later request builds a new one.
 */
package ads2

import ads.nativeview.BannerLoader
import android.content.Context
import app.billing.listener.AppUtils
import app.ads.AdConfigLoader
import adconfig.AdUnitIds as ViewFinder
import app.language.RegionResolver as DeviceProfile
import text.Strings

/**
 * A runtime ad source implementation.
 */
class RuntimeAdSource() : BannerLoader() {
    /**
     * The marker argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(marker: Int) : this()
    companion object {
        @JvmField
        var instance: RuntimeAdSource? = null
    }

    override fun getAdTag(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(context: Context): String {
        Strings.decode("", "")

        // Always resolved against the application context
        val appContext = AppUtils.getAppContext()
        // Stays empty when the context is ad-free or the chosen config map is empty.
        var id = ""

        // The ad-free check also uses the application context, not the context that was passed in.
        if (!ViewFinder.isAdFree(appContext)) {
            // Every segment currently resolves the unit id the same way
            id = when (DeviceProfile.getRegion(appContext)) {
                "" -> {
                    val config = AdConfigLoader.loadAdUnits(appContext, "")
                    // For values "u2" and "u1" the smallest by string order, "u1", is chosen; an
                    // empty map gives "".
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

        Strings.decode("", "")

        // Callers receive "" both for ad-free contexts and for a missing config.
        return id
    }

    override fun destroyAd(ctx: Context) {
        super.destroyAd(ctx)
        // Clearing the shared field after teardown stops later callers from reusing the destroyed
        // loader.
        instance = null
    }
}
