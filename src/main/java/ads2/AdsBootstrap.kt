/*
 * Holds shared per-slot ad state and one entry point that resets and restarts every ad source for
 * an activity. initializeAll builds each missing singleton on demand, then releases, reloads or
 * loads it in a fixed order. Sources that hold a listener or callback have it cancelled just
 * before their new load starts. Steps with their own try block print a failure and let the
 * sequence go on. A failure in any other step is caught only by the outer block, which skips every
 * later step.
 */
package ads2

import admanager.AdManager
import admanager.ImpressionTracker
import app.analytics.AppContextHolder
import app.attribution.ReferrerProvider
import app.billing.ConnectionChecker
import app.remote.base.BaseRemoteActivity
import app.resolver.PrimaryResolver

@Deprecated("Use AdRepository instead")
object AdsBootstrap {
    /**
     * Each log field starts as the text of an empty JSON array.
     */
    @JvmField
    var adapterLogLast = "[]"

    @JvmField
    var adapterLogAlt = "[]"

    @JvmField
    var adapterLog = "[]"

    /**
     * The flag arrays hold two entries, for slot indexes 0 and 1, and all start false.
     */
    @JvmField
    var advanceEnabled = booleanArrayOf(
        false,
        false
    )

    @JvmField
    var admobEnabled = booleanArrayOf(
        false,
        false
    )

    @JvmField
    var advanceLoaded = booleanArrayOf(
        false,
        false
    )

    /**
     * Name and title arrays match the flag arrays by index, and their slot 1 entries start empty.
     */
    @JvmField
    val admobNames = arrayOf("Admob", "")

    @JvmField
    val admobTitles = arrayOf("", "")

    @JvmField
    val advanceNames = arrayOf("Admob Advance", "")

    @JvmField
    val advanceTitles = arrayOf("Admob Advance", "")

    @JvmField
    val nameSlots = arrayOf("", "")

    @JvmField
    val titleSlots = arrayOf("", "")

    /**
     * Ads count as allowed only while the connection checker reports no restriction.
     */
    @JvmStatic
    fun isAdsAllowed(): Boolean = !ConnectionChecker.isRestricted()

    @JvmStatic
    fun initializeAll(activity: BaseRemoteActivity<*>?) {
        // A null activity makes the whole call a no-op.
        if (activity == null) return
        try {
            // The create-if-null check before each use lets the method run both on first start and
            // on later calls.
            if (MenuController.instance == null) MenuController.instance = MenuController()

            MenuController.instance!!.releaseAd()

            // This resolver comes from its own getInstance rather than the null-check pattern used
            // for the other sources.
            AdConfigResolver.getInstance().releaseAd()

            if (InterstitialAdManager.instance == null) {
                InterstitialAdManager.instance = InterstitialAdManager()
            }
            InterstitialAdManager.instance!!.releaseAd()

            if (FallbackAdSource.instance == null) FallbackAdSource.instance =
                FallbackAdSource()
            FallbackAdSource.instance!!.releaseAd()

            if (CachedNetworkAdapter.instance == null) CachedNetworkAdapter.instance =
                CachedNetworkAdapter()
            CachedNetworkAdapter.instance!!.onLoadFinished(activity)

            if (RuntimeAdSource.instance == null) RuntimeAdSource.instance =
                RuntimeAdSource()
            val runtimeAdSource = RuntimeAdSource.instance!!
            // Any previous listener is cancelled before loadAndShow starts again. A failure here
            // is printed and the later sources still run.
            try {
                runtimeAdSource.listener?.onCancel()
                runtimeAdSource.loadAndShow(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (ActivityAdSource.instance == null) ActivityAdSource.instance =
                ActivityAdSource()
            ActivityAdSource.instance!!.onLoadFinished(activity)

            if (DefaultAdProvider.instance == null) DefaultAdProvider.instance =
                DefaultAdProvider()
            DefaultAdProvider.instance!!.onLoadFinished(activity)

            if (ConfigNetworkAdapter.instance == null) ConfigNetworkAdapter.instance =
                ConfigNetworkAdapter()
            ConfigNetworkAdapter.instance!!.onLoadFinished(activity)

            val adManager = AdManager.getInstance()
            try {
                // The manager's listener is cancelled before loadAd, in the same guarded pattern
                // as the runtime source.
                adManager.listener?.onCancel()
                adManager.loadAd(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (ImpressionTracker.instance == null) ImpressionTracker.instance =
                ImpressionTracker()
            ImpressionTracker.instance!!.prepare(activity)

            if (AdRetryLoader.instance == null) AdRetryLoader.instance =
                AdRetryLoader()
            val adRetryLoader = AdRetryLoader.instance!!
            try {
                // Cancelling the old callback before requestAd keeps at most the new request's
                // callback in place on this loader.
                adRetryLoader.callback?.cancel()
                adRetryLoader.requestAd(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val referrerProvider = ReferrerProvider.instance
            try {
                referrerProvider.listener?.onCancel()
                referrerProvider.loadAd(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val primaryResolver = PrimaryResolver.instance
            try {
                // The cached value is cleared before prepare, which receives the context holder
                // rather than the activity.
                primaryResolver.cached = null
                primaryResolver.prepare(AppContextHolder.getInstance())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
