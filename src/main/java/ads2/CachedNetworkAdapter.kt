/*
 * A banner ad source kept as a nullable singleton. It may show only while ads are allowed, and it
 * resolves its context-based unit id through AdUnitIds. Destroying it clears the singleton, so the
 * next getInstance or bootstrap run builds a new one.
 */
package ads2

import android.app.Activity
import android.content.Context
import ads.nativeview.BaseBannerAd
import adconfig.AdUnitIds as ViewFinder
import text.Strings

class CachedNetworkAdapter() :
    BaseBannerAd() {
    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(marker: Int) : this()
    override fun canShow(activity: Activity): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }

    override fun getAdUnitId(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(context: Context): String {
        return ViewFinder.resolveAdUnit(context)
    }

    override fun getAdTag(): String {
        return Strings.decode("", "")
    }

    override fun destroyAd(context: Context) {
        super.destroyAd(context)
        // Clearing instance after the base cleanup stops a destroyed adapter from being returned
        // again.
        instance = null
    }

    companion object {
        @JvmField
        var instance: CachedNetworkAdapter? = null

        /**
         * Creates the adapter on the first call and returns that same one until destroyAd clears
         * it.
         */
        fun getInstance(): CachedNetworkAdapter {
            if (instance == null) {
                instance = CachedNetworkAdapter()
            }
            return instance!!
        }
    }
}
