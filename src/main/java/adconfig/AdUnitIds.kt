package adconfig

import android.content.Context
import android.content.res.Configuration
import app.ads.AdConfigLoader
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker
import text.Strings

/** Whether ads are off (a premium user sees none) and which unit id a placement loads from the stored ad configuration. */
object AdUnitIds {

    @JvmStatic
    fun isAdFree(context: Context?): Boolean = ConnectionChecker.isRestricted()

    @JvmStatic
    fun isAdsDisabled(context: Context?): Boolean = isAdFree(context)

    @JvmStatic
    fun isAdsBlocked(): Boolean = isAdFree(null)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isAdFree(context)

    @JvmStatic
    fun unitFor(context: Context, key: String): String {
        if (isAdFree(context)) return ""
        return AdConfigLoader.loadAdUnits(context, key).values.firstOrNull() ?: ""
    }

    @JvmStatic
    fun resolveAdUnitId(context: Context, secondary: Boolean): String? =
        unitFor(context, if (secondary) Strings.decode("", "") else Strings.decode("", ""))

    @JvmStatic
    fun resolveAdUnit(context: Context): String = unitFor(context, Strings.decode("", ""))

    @JvmStatic
    fun getBannerAdUnitId(context: Context): String = unitFor(context, Strings.decode("", ""))

    @JvmStatic
    fun getBannerUnitId(context: Context): String = getBannerAdUnitId(context)

    @JvmStatic
    fun isTablet(): Boolean = try {
        AppContextHolder.getContext().resources.configuration.smallestScreenWidthDp >= 600
    } catch (e: Exception) {
        false
    }
}
