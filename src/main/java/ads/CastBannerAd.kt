package ads

import adconfig.AdUnitIds
import ads.nativeview.BaseBannerAd
import android.content.Context
import text.Strings

/** The banner placement of the control screen for Cast media (ControlActivity.attachCastControls). */
class CastBannerAd() : BaseBannerAd() {
    constructor(marker: Int) : this()

    override fun getAdTag(): String = Strings.decode("", "")

    override fun getAdUnitId(): String = Strings.decode("", "")

    override fun getAdUnitId(context: Context): String = AdUnitIds.getBannerUnitId(context)

    override fun destroyAd(context: Context) {
        super.destroyAd(context)
        instance = null
    }

    companion object {
        @JvmField
        var instance: CastBannerAd? = null
    }

    class Holder {
        companion object {
            fun getInstance(): CastBannerAd {
                if (instance == null) instance = CastBannerAd()
                return instance!!
            }
        }
    }
}
