package ads.nativeview

import ads.AppOpenAdManager
import ads.AppOpenLoadListener
import ads.listener.AdEventListener
import android.content.Context
import app.ads2.TestDeviceConfig
import app.billing.ConnectionChecker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/** An app-open ad unit; [isAdEventsEnabled] says whether its events also go to the app's event channel. */
abstract class AdConfig(@JvmField val isAdEventsEnabled: Boolean) : AppOpenAdManager() {

    @JvmField
    var adListener: AdEventListener2? = null

    fun getAdListener(): AdEventListener2? = adListener

    open fun getUnitId(): String = getAdTag()

    val instance: AdConfig
        get() = this

    var showListener: AdEventListener?
        get() = listener
        set(value) { listener = value }

    var cached: AppOpenAd?
        get() = ad
        set(value) { ad = value }

    fun logTag(): String = getAdTag()

    fun adUnitId(context: Context): String = getAdUnitId(context)

    /** True when the daily click limit is reached: then no load starts and [loadBackup] reports it. */
    fun shouldLoadBackup(context: Context): Boolean = isClickLimitReached(context)

    fun loadBackup(context: Context) = onClickLimitReached(context)

    /** Loads an ad unless the user is premium, a load is running or a fresh ad is held. */
    fun prepare(context: Context) {
        if (ConnectionChecker.isAdFree() || loading || isAdAvailable()) return
        val appContext = context.applicationContext ?: context
        if (shouldLoadBackup(appContext)) {
            loadBackup(appContext)
            return
        }
        TestDeviceConfig.logAd(appContext, logTag() + " start load .")
        loading = true
        try {
            AppOpenAd.load(appContext, getAdUnitId(appContext), AdRequest.Builder().build(), AppOpenLoadListener(this, appContext))
        } catch (e: Exception) {
            loading = false
            TestDeviceConfig.logError(appContext, e)
        }
    }

    companion object {
        @JvmStatic
        fun refresh() = TestDeviceConfig.apply()
    }
}
