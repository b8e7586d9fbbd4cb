/*
 * Loads a single ad placement and retries failed loads without the caller's involvement. requestAd
 * is the entry point: it checks that the activity is alive and that retries remain, installs a
 * listener on the first attempt, then branches on premium state, connectivity, the canShowAd check
 * and SDK readiness. A failure reported to that listener raises retryCount and calls requestAd
 * again, until the limit is reached and the failure is passed on to callback. retryCount, callback
 * and adListener are shared across attempts; showing, closing and reset put the counter back to
 * zero.
 */
package ads2

import adview.AdEventRelay
import ads.nativeview.AdViewBase
import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import app.billing.ConnectionChecker as PremiumState
import adconfig.AdUnitIds as AdConfig
import app.collections.CollectionUtils
import app.logging.Logger2 as Logger
import app.ads.AdConfigLoader as AdUnitStore
import text.Strings
import tracking.EventTracker
import text.FieldAppender as TextBuilder
import app.util2.ActivityUtils
import app.billing.ConnectionChecker

// Loads an ad and retries failed loads up to maxRetries times before reporting the failure.
class AdRetryLoader : AdViewBase()
{
    /**
     * Receives only the final outcome: a show, a close, or a failure once all retries are used up.
     */
    var callback: AdViewBase.AdListener? = null

    /**
     * Counts retries already made, not total attempts, so zero means the first attempt is running.
     */
    var retryCount = 0

    /**
     * With 3, one ad gets up to four attempts: the first load and three retries, with retryCount
     * going 0, 1, 2, 3.
     */
    val maxRetries = 3

    companion object
    {
        // JvmField exposes this as a plain static field to Java callers instead of through an
        // accessor.
        @JvmField
        var instance: AdRetryLoader? = null
    }

    fun requestAd(activity: Activity)
    {
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")

        val shouldProceed: Boolean
        // When the activity is gone, the method returns without notifying any listener.
        if (ActivityUtils.isActivityAlive(activity))
        {
            // Uses <= so that the attempt made when retryCount has just reached maxRetries still
            // runs.
            if (retryCount <= maxRetries)
            {
                shouldProceed = true
            }
            else
            {
                Strings.decode("", "")
                val message = getPlacement() + Strings.decode("", "")
                shouldProceed = false
            }
        }
        else
        {
            shouldProceed = false
        }

        if (!shouldProceed) return

        // The listener is created only for the first attempt; retries reuse it.
        if (retryCount == 0)
        {
            adListener =
                    object : AdViewBase.AdListener {
                        override fun onAdFailed()
                        {
                            val loader = this@AdRetryLoader
                            Analytics.logEvent(loader.getPlacement() + Strings.decode("", ""))
                            Logger.log(
                                    Strings.decode("", ""),
                                    loader.getPlacement() + Strings.decode("", "")
                            )

                            var count = loader.retryCount
                            val max = loader.maxRetries
                            // At count 3 with max 3 the test is false, so the failure goes to
                            // callback rather than starting another retry.
                            if (count < max)
                            {
                                count++
                                loader.retryCount = count
                                Logger.log(
                                        Strings.decode("", ""),
                                        loader.getPlacement() +
                                                Strings.decode("", "") +
                                                loader.retryCount +
                                                Strings.decode("", "") +
                                                max
                                )
                                // Reuses the activity captured when the listener was built, so
                                // every retry targets the activity of the first call.
                                loader.requestAd(activity)
                            }
                            else
                            {
                                Logger.log(
                                        Strings.decode("", ""),
                                        loader.getPlacement() + Strings.decode("", "")
                                )
                                loader.callback?.onAdFailed()
                            }
                        }

                        override fun onAdShown()
                        {
                            EventTracker.track("", "", "", "", "", "", "", "")
                            val loader = this@AdRetryLoader
                            loader.callback?.onAdShown()
                            Analytics.logEvent(loader.getPlacement() + Strings.decode("", ""))
                            // A successful show clears the counter, so the next failure gets the
                            // full retry budget again.
                            loader.retryCount = 0
                        }

                        override fun onAdClosed(success: Boolean)
                        {
                            val loader = this@AdRetryLoader
                            loader.callback?.onAdClosed(success)
                            // After a close, a caller must set callback again to hear about the
                            // next ad.
                            loader.callback = null
                            loader.retryCount = 0
                        }

                        override fun onAdClicked()
                        {
                        }

                        override fun onAdImpression()
                        {
                        }
                    }
        }

        Strings.decode("", "")
        // Premium users get no load and no listener call, so callback hears nothing for this
        // request.
        if (PremiumState.isPremium())
        {
            Strings.decode("", "")
            val message = getPlacement() + Strings.decode("", "")
            Strings.decode("", "")
        }
        else if (ConnectionChecker.isConnected(activity) && canShowAd(activity) && canShowAd(activity))
        {
            Strings.decode("", "")
            if (!SdkState.isReady())
            {
                // Treats an SDK that is not ready as a failed load, which uses up one retry and
                // re-enters requestAd at once.
                adListener?.onAdFailed()
            }
            else
            {
                // The context and event relay are set before loadAd so that the load runs against
                // this activity.
                adContext = activity.baseContext
                eventRelay = AdEventRelay(this)
                val message = TextBuilder.start("", "")
                        .append(getPlacement())
                        .append(Strings.decode("", ""))
                        .append(getError())
                        .append(Strings.decode("", ""))
                        .append(getSettings(activity))
                        .toString()
                Strings.decode("", "")
                loadAd(activity)
            }
        }
        else
        {
            Strings.decode("", "")
            val message = getPlacement() + Strings.decode("", "")
            Strings.decode("", "")
            // Offline or blocked requests also go through the retry path instead of failing
            // straight away.
            adListener?.onAdFailed()
        }
    }

    override fun getPlacement(): String
    {
        return Strings.decode("", "")
    }

    fun reset(context: Context)
    {
        // The counter is cleared before release, so it is zero even when release throws;
        // adListener is cleared only if release succeeds.
        retryCount = 0
        Strings.decode("", "")

        try
        {
            release(context)
            adListener = null
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Ad unit id from the stored configuration, or an empty string when ads are disabled.
    override fun getSettings(context: Context): String
    {
        val settings: String
        if (AdConfig.isAdsDisabled(context))
        {
            settings = ""
        }
        else
        {
            val settingsValue = AdUnitStore.loadAdUnits(context, "")
            if (!settingsValue.isEmpty())
            {
                // Takes the first value of the loaded collection, so with several ad units the
                // result depends on that collection's iteration order.
                settings = CollectionUtils.firstOf(settingsValue.values) as String
            }
            else
            {
                settings = ""
            }
        }
        return settings
    }

    override fun getError(): String =
            Strings.decode("", "")
}
