/*
 * A banner ad whose unit id comes from ViewFinder.getBannerAdUnitId for the given context, and
 * which may show only while AdsBootstrap.isAdsAllowed returns true.
 */
package ads2

import adconfig.AdUnitIds as ViewFinder
import ads.nativeview.BaseBannerAd
import android.app.Activity
import android.content.Context
import text.Strings as StringDecoder

class DefaultAdProvider() : BaseBannerAd() {
    /**
     * The marker argument is ignored; this just delegates to the no-argument constructor.
     */
    constructor(marker: Int) : this()
    override fun getAdUnitId(context: Context): String {
        return ViewFinder.getBannerAdUnitId(context)
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    override fun getAdTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun canShow(activity: Activity): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }

    companion object {
        @JvmField
        var instance: DefaultAdProvider? = null

        /**
         * Creates the shared instance on the first call, then returns that same one.
         */
        fun getInstance(): DefaultAdProvider {
            if (instance == null) {
                instance = DefaultAdProvider()
            }
            return instance!!
        }
    }
}
