/*
 * Loads an interstitial ad with a bounded retry loop, but only for a live activity and only when
 * neither PrimaryNetworkProvider nor AdConfigResolver's shared instance already holds or is
 * loading an ad. The first attempt installs a callback that resets retryCount when the ad closes,
 * changes state or becomes ready. On a load failure the callback calls loadAd2 again until
 * getMaxRetries is reached. Outcomes go to listener4, and getAdUnitId picks the ad-unit map by
 * first-run state.
 */
package ads2

import adconfig.AdUnitIds as ViewFinder
import ads.nativeview.InterstitialLoader
import app.logging.Logger2
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.ads.AdConfigLoader
import app.util2.ActivityUtils
import app.util2.StartIndexStore
import app.analytics.AppContextHolder as App
import config.RemoteConfig as PreferenceStore
import text.Strings as StringDecoder
import tracking.EventTracker as AdTracker

class InterstitialAdManager : InterstitialLoader(false) {
    @JvmField
    var maxRetries = -1
    @JvmField
    var retryCount = 0
    @JvmField
    var listener4: AdCallback? = null

    fun getMaxRetries(): Int {
        if (this.maxRetries == -1) {
            val configInt = PreferenceStore.getInstance().getString(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            // A value that is empty or not all digits leaves maxRetries at -1, so the next step
            // sets the default 3.
            if (!TextUtils.isEmpty(configInt) && TextUtils.isDigitsOnly(configInt)) {
                this.maxRetries = configInt!!.toInt()
            }
            if (this.maxRetries == -1) {
                this.maxRetries = 3
            }
        }
        return this.maxRetries
    }

    fun loadAd2(activity: Activity?) {
        var flag = false
        // A null or finished activity leaves flag false, so nothing is loaded.
        if (activity != null && ActivityUtils.isActivityAlive(activity)) {
            if (PrimaryNetworkProvider.instance == null) {
                PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
            }
            if (!PrimaryNetworkProvider.instance!!.isAdLoaded()) {
                if (PrimaryNetworkProvider.instance == null) {
                    PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
                }
                if (!PrimaryNetworkProvider.instance!!.isLoading) {
                    // If the resolver already has an ad or is loading one, this load is skipped.
                    if (AdConfigResolver.Holder.getInstance().isAdLoaded() || AdConfigResolver.Holder.getInstance().isLoading) {
                        val str = StringDecoder.decode("", "")
                        val adUnitId = getAdUnitId() + StringDecoder.decode("", "")
                        val str3 = StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                    } else if (retryCount <= getMaxRetries()) {
                        flag = true
                    } else {
                        val str = StringDecoder.decode("", "")
                        val adUnitId = getAdUnitId() + StringDecoder.decode("", "")
                        val str3 = StringDecoder.decode("", "")
                    }
                } else {
                    val str = StringDecoder.decode("", "")
                    val adUnitId = getAdUnitId() + StringDecoder.decode("", "")
                    val str3 = StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            } else {
                val str = StringDecoder.decode("", "")
                val adUnitId = getAdUnitId() + StringDecoder.decode("", "")
                val str3 = StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }
        if (flag) {
            // Retries reuse the callback installed on the first attempt, so retryCount keeps
            // counting across them.
            if (retryCount == 0) {
                setListener(object : InterstitialLoader.AdCallback {
                    override fun onStateChanged(z: Boolean) {
                        listener4?.onClosed(z)
                        // Clearing the listener and the count ends the cycle, so the next loadAd2
                        // installs a fresh callback.
                        setListener(null)
                        retryCount = 0
                    }

                    override fun onAdClose() {
                        setListener(null)
                        retryCount = 0
                    }

                    override fun onLoadFailed() {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        Logger2.logEvent(StringDecoder.decode("", ""))
                        // Retries the load until the configured limit is reached
                        if (retryCount < getMaxRetries()) {
                            // The recursive call reuses the captured activity, which loadAd2
                            // checks again for being alive before it loads.
                            retryCount++
                            loadAd2(activity)
                        }
                    }

                    override fun onAdReady(z: Boolean) {
                        AdTracker.track("", "", "", "", "", "", "", "")
                        listener4?.onAdShown()
                        Logger2.logEvent(StringDecoder.decode("", ""))
                        // The count is reset here but the listener stays set.
                        retryCount = 0
                    }
                })
            }
            StringDecoder.decode("", "")
            // The non-null assertion holds because flag is only set after the activity was found
            // non-null.
            this.loadAd(activity!!)
        }
    }

    override fun getAdUnitId(context: Context): String {
        var adId = ""
        val str = StringDecoder.decode("", "")
        val str4 = StringDecoder.decode("", "") + StartIndexStore.isFirstRun(App.getAppContext())
        StringDecoder.decode("", "")
        val context2 = App.getAppContext()
        // When ads are disabled the id is empty. Otherwise the first-run state chooses which
        // ad-unit map is loaded.
        val isFirstRun = StartIndexStore.isFirstRun(App.getAppContext())
        if (ViewFinder.isAdsDisabled(context2)) {
            adId = ""
        } else if (isFirstRun) {
            val adConfig = AdConfigLoader.loadAdUnits(context2, "")
            if (!adConfig.isEmpty()) {
                // Takes the map's first value; the cast throws if it is not a String, and an empty
                // map leaves the id empty.
                adId = adConfig.values.first() as String
            }
        } else {
            val adConfig = AdConfigLoader.loadAdUnits(context2, "")
            if (!adConfig.isEmpty()) {
                adId = adConfig.values.first() as String
            }
        }
        return adId
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    override fun getAdTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun canLoad(context: Context): Boolean {
        return AdsBootstrap.isAdsAllowed()
    }

    /**
     * The type of listener4. onClosed receives the flag from onStateChanged, and onAdShown follows
     * onAdReady.
     */
    interface AdCallback {
        fun onClosed(z: Boolean)
        fun onAdShown()
    }

    companion object {
        @JvmField
        var instance: InterstitialAdManager? = null
    }
}
