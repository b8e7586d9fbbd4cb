/*
 * Supplies one shared ad item whose tag comes from Strings.decode and whose unit id is picked from
 * the loaded ad units. The lazy companion instance is exposed to Java callers as obtain.
 */
package app.attribution

import ads.nativeview.AdItemBase as BaseAd
import android.content.Context
import app.ads.AdConfigLoader
import app.billing.listener.AppUtils
import app.language.RegionResolver as Codec
import text.Strings
import adconfig.AdUnitIds as ViewFinder


class ReferrerProvider : BaseAd() {
    companion object {
        val instance: ReferrerProvider by lazy { ReferrerProvider() }

        @JvmName("obtain")
        fun getInstance(): ReferrerProvider = instance
    }

    override fun getAdTag(): String =
        Strings.decode("", "")

    /**
     * Uses the app context, not the passed one. Returns empty when ViewFinder.isAvailable holds,
     * otherwise the smallest loaded unit id by string order: {x:"c", y:"b"} gives "b".
     */
    override fun getAdUnitId(context: Context): String {
        val ctx = AppUtils.getAppContext()
        return if (ViewFinder.isAvailable(ctx)) "" else {
            Codec.resolveSource(ctx)
            val units = AdConfigLoader.loadAdUnits(ctx, "")
            if (units.isNotEmpty()) units.values.minOrNull() ?: "" else ""
        }
    }
}
