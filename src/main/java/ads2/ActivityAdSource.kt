/*
 * Supplies a banner ad whose unit id comes from the banner lookup in AdUnitIds and whose showing
 * is gated on AdsBootstrap.isAdsAllowed(). A single shared instance lives in the companion field;
 * Holder creates it on first request, and destroyAd clears it so the next request builds a new
 * one.
 */
package ads2

import ads.nativeview.BaseBannerAd
import android.app.Activity
import android.content.Context
import adconfig.AdUnitIds as ViewFinder
import text.Strings

/**
 * An activity ad source implementation.
 */
class ActivityAdSource() : BaseBannerAd() {
    /**
     * The marker argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(marker: Int) : this()
    companion object {
        @JvmField
        var instance: ActivityAdSource? = null
    }

    override fun getAdTag(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(): String {
        return Strings.decode("", "")
    }

    override fun getAdUnitId(ctx: Context): String {
        val appContext = ctx
        return ViewFinder.getBannerUnitId(appContext)
    }

    override fun destroyAd(ctx: Context) {
        super.destroyAd(ctx)
        // Clearing the shared field after teardown makes Holder.getInstance() return a new object
        // instead of the destroyed one.
        instance = null
    }

    override fun canShow(activity: Activity): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }

    /**
     * Lazy-initialized singleton holder.
     */
    class Holder {
        companion object {
            fun getInstance(): ActivityAdSource {
                // Not synchronized, so two threads racing here could each create an instance; the
                // last assignment wins.
                if (ActivityAdSource.instance == null) {
                    ActivityAdSource.instance = ActivityAdSource()
                }
                return ActivityAdSource.instance!!
            }
        }
    }
}
