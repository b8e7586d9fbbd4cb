/*
 * Picks one ad to show on an activity by going through six ad sources in a fixed order and showing
 * the first that reports a loaded ad. Before that, it bails out for a null activity, for one
 * NotificationHelper rejects, and for activities that belong to the ad SDKs. Most sources are
 * created lazily through their shared instance fields, so calling showAd also creates those
 * sources. isConfigured reads the ad-provider value from the remote config and compares it with a
 * sentinel tag.
 */
package ads2

import android.app.Activity
import app.analytics.AppContextHolder
import app.analytics.ConfigKey
import app.billing.listener.AppUtils
import app.util2.NotificationHelper
import adconfig.AdUnitIds as ViewFinder
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.inmobi.ads.rendering.InMobiAdActivity
import config.RemoteConfig as ConfigStore
import mediation.AdHelper
import text.Strings

/**
 * Shows the first loaded ad among the available ad sources.
 */
object AdDispatcher {

    /**
     * Returns whether an ad provider is configured.
     */
    fun isConfigured(): Boolean {
        AppUtils.getAppContext()
        // When ads are blocked, the remote config is never loaded and the method reports false.
        if (ViewFinder.isAdsBlocked()) {
            Strings.decode("", "")
            return false
        }
        // The config has to be loaded before AppContextHolder is read, or the provider value may
        // not be available yet.
        ConfigStore.ensureLoaded()
        val adTag = AppContextHolder.getValue(ConfigKey.AD_PROVIDER)
            .let { if (it.isEmpty()) "" else it }
        Strings.decode("", "")
        // Configured means the provider value differs from the decoded sentinel; an equal value
        // counts as not configured.
        val configured = adTag != Strings.decode("", "")
        Strings.decode("", "")
        return configured
    }

    /**
     * Shows a loaded ad on [activity], trying the sources in priority order.
     */
    @JvmStatic
    fun showAd(activity: Activity?) {
        Strings.decode("", "")
        // A null activity is accepted from Java callers (JvmStatic) and simply ignored.
        if (activity == null) {
            Strings.decode("", "")
            return
        }

        if (!NotificationHelper.isActivityValid(activity)) {
            Strings.decode("", "")
            return
        }

        // Skip activities that belong to the ad SDKs themselves
        val isSystemAd = activity is AdActivity ||
                activity is AudienceNetworkActivity ||
                activity is TTBaseActivity ||
                activity is InMobiAdActivity ||
                (activity.javaClass.simpleName.startsWith(Strings.decode("", "")) &&
                        activity.javaClass.simpleName.contains(Strings.decode("", "")))

        // Showing an ad on top of an ad SDK's own activity is skipped; besides the four known
        // types, a name-prefix and name-substring test catches other SDK activities.
        if (isSystemAd) {
            Strings.decode("", "")
            return
        }

        // Creating the provider here keeps the later double-bang calls from throwing on first use.
        if (PrimaryNetworkProvider.instance == null) {
            PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
        }
        // Order is priority: if the primary provider and the fallback source both hold loaded ads,
        // only the primary one is shown and the method returns.
        if (PrimaryNetworkProvider.instance!!.isAdLoaded()) {
            Strings.decode("", "")
            PrimaryNetworkProvider.instance!!.showAd(activity)
            return
        }

        // This source is reached through its Holder instead of a direct instance field.
        if (AdConfigResolver.Holder.getInstance().isAdLoaded()) {
            Strings.decode("", "")
            AdConfigResolver.Holder.getInstance().showAd(activity)
            return
        }

        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager()
        }
        if (InterstitialAdManager.instance!!.isAdLoaded()) {
            Strings.decode("", "")
            InterstitialAdManager.instance!!.showAd(activity)
            return
        }

        if (FallbackAdSource.instance == null) {
            FallbackAdSource.instance = FallbackAdSource()
        }
        if (FallbackAdSource.instance!!.isAdLoaded()) {
            Strings.decode("", "")
            FallbackAdSource.instance!!.showAd(activity)
            return
        }

        if (FallbackNetworkProvider.instance == null) {
            FallbackNetworkProvider.instance = FallbackNetworkProvider()
        }
        if (FallbackNetworkProvider.instance!!.isAdLoaded()) {
            Strings.decode("", "")
            FallbackNetworkProvider.instance!!.showAd(activity)
            return
        }

        // AdHelper is the last resort; if it has nothing loaded either, the method returns without
        // showing anything.
        if (AdHelper.instance == null) {
            AdHelper.instance = AdHelper()
        }
        if (AdHelper.instance!!.isAdLoaded()) {
            Strings.decode("", "")
            AdHelper.instance!!.showAd(activity)
            return
        }
    }
}
