package app.attribution

import ads.nativeview.BaseAd
import android.content.Context
import app.ads.AdConfigLoader
import app.billing.listener.AppUtils
import app.language.RegionResolver as Codec
import text.Strings
import ui.ViewFinder
import zD.hm_2

class ReferrerProvider : BaseAd() {
    companion object {
        val instance: ReferrerProvider by lazy { ReferrerProvider() }
    }

    override val adTag: String
        get() = Strings.decode("", "")

    override fun getAdUnitId(context: Context): String {
        val ctx = AppUtils.getAppContext()
        return if (ViewFinder.isAvailable(ctx)) "" else {
            Codec.resolveSource(ctx)
            val units = AdConfigLoader.loadAdUnits(ctx, "")
            if (units.isNotEmpty()) hm_2.MFA(units.values) as String else ""
        }
    }
}
