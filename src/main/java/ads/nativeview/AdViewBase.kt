package ads.nativeview

import ads.NativeAdManager
import adview.AdEventRelay
import adconfig.AdUnitIds
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads2.TestDeviceConfig
import app.util2.ActivityUtils
import com.google.android.gms.ads.AdLoader
import smart.tv.remote.control.roku.R

/** A native ad in a screen's header: [adListener] hears the load and [bannerAd], the screen, the manager's events. */
abstract class AdViewBase : NativeAdManager() {

    interface AdListener {
        fun onAdFailed()
        fun onAdShown()
        fun onAdClosed(success: Boolean)
        fun onAdClicked() {}
        fun onAdImpression() {}

        fun cancel() {}
    }

    /** What the screen hears; the names do not say what they report (see ProxyListenerAdapter). */
    interface AdCallbacks {
        fun onVisibilityChanged(isVisible: Boolean)
        fun onAdFailed()
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdOpened()
    }

    @JvmField
    var adListener: AdListener? = null

    @JvmField
    var bannerAd: AdCallbacks? = null

    @JvmField
    var bannerView: View? = null

    @JvmField
    var adContext: Context? = null

    @JvmField
    var eventRelay: AdEventRelay? = null

    abstract fun getPlacement(): String

    /** The unit id to load, or "" when ads are off. */
    abstract fun getSettings(context: Context): String

    abstract fun getError(): String

    override fun getAdTag(): String = getPlacement()

    override fun getAdUnitId(context: Context): String = getSettings(context)

    fun getLogName(): String = getPlacement()

    fun canShowAd(activity: Activity): Boolean =
        ActivityUtils.isActivityAlive(activity) && !loading && nativeAd == null

    fun loadAd(activity: Activity) {
        val context = activity.applicationContext
        if (isClickLimitReached(context)) {
            onClickLimitReached(context)
            adListener?.onAdFailed()
            return
        }
        listener = ProxyListenerAdapter(this)
        loading = true
        try {
            val builder = AdLoader.Builder(context, getAdUnitId(context))
            eventRelay?.let { builder.withAdListener(it) }
            TestDeviceConfig.logAd(context, "${getPlacement()} load")
            buildAdLoader(context, builder)
        } catch (e: Exception) {
            loading = false
            TestDeviceConfig.logError(context, e)
            adListener?.onAdFailed()
        }
    }

    fun showAd(activity: Activity, container: ViewGroup): Boolean {
        val context = activity.applicationContext
        val ad = nativeAd
        if (ad == null) {
            listener?.onShowResult(false)
            return false
        }
        return try {
            val layoutId = if (AdUnitIds.isTablet()) R.layout.ad_native_tablet else R.layout.ad_native_phone
            val view = bannerView ?: inflateNativeView(context, layoutId, ad)
            if (view == null) {
                listener?.onShowResult(false)
                false
            } else {
                (view.parent as ViewGroup?)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
                bannerView = view
                listener?.onShowResult(true)
                true
            }
        } catch (e: Exception) {
            TestDeviceConfig.logError(context, e)
            listener?.onShowResult(false)
            false
        }
    }

    fun release(context: Context) {
        bannerView = null
        destroyAd(context)
    }
}
