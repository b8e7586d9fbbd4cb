package ads

import ads.nativeview.AdItemBase
import android.content.Context
import app.ads.AdConfigLoader
import app.billing.ConnectionChecker
import text.Strings

/** The native ad of the Matches list: one shared instance, loaded on demand and shown in the list's ad row. */
class AdManager : AdItemBase() {
    companion object {
        private val shared: AdManager by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = shared
    }

    override fun getAdTag(): String = Strings.decode("", "")

    override fun getAdUnitId(context: Context): String =
        AdConfigLoader.loadAdUnits(context, getAdTag()).values.minOrNull() ?: ""

    fun adUnitId(context: Context): String = getAdUnitId(context)

    fun isPreloaded(context: Context): Boolean = nativeAd != null && !loading

    fun usePreloaded(context: Context) {
        frequencyGate.lastLoadedAt = System.currentTimeMillis()
        gate.release()
    }

    fun isSubscriptionAvailable(): Boolean = ConnectionChecker.isPremium()
}
