/*
 * Base for native ad managers that put a loaded native ad into a caller's container. showAd checks
 * screen width and ad policy, then inflates the ad view once from nativeAd and caches it in
 * nativeAdView. It then moves that view into the container and reports the outcome through
 * listener.onAdShowResult and a log line. Each call that gets past the first two checks reports
 * exactly one result.
 */
package ads.nativeview

import ads.NativeAdManager
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.billing.listener.AppUtils
import app.ads2.TestDeviceConfig as AdLogger
import ads2.AdsBootstrap as AdsPolicy
import adconfig.AdUnitIds as ViewFinder
import text.Strings

abstract class NativeAdView2 : NativeAdManager() {
    var adListener: Listener? = null
    var context: Context? = null
    val clickLimitSupported: Boolean = true

    fun getTag(): String = getAdTag()

    public override fun isClickLimitSupported(): Boolean {
        return clickLimitSupported
    }

    /**
     * 1.inflate NativeView
     * 2.addView to @param adContent
     * 3.call setVisibility visible for the native view
     * 4.return Boolean : show ad success ?
     *
     * @return 是否展示成功
     */
    public fun showAd(activ: Activity, adContent: LinearLayout): Boolean {
        Strings.log("", "")
        // Screens narrower than 480 pixels, and ads that policy disallows just below, return false
        // without notifying the listener, unlike the later failures.
        if (activ.resources.displayMetrics.widthPixels < 480) {
            return false
        }
        Strings.log("", "")
        if (!AdsPolicy.isAdsAllowed()) {
            return false
        }

        AppUtils.getAppContext()
        val isTablet: Boolean = ViewFinder.isTablet()
        val context = activ.applicationContext

        if (this.nativeAd == null) {
            listener?.onAdShowResult(false)
            AdLogger.logAd(context, getTag() + ": nativeAd is null")
            return false
        }
        try {
            // The inflated view is cached, so later calls reuse it and the tablet or phone layout
            // chosen on the first inflation stays fixed.
            if (this.nativeAdView == null) {
                //XML 布局在这里
                val layoutId: Int = if (isTablet) 2131558468 else 2131558470
                this.nativeAdView = this.inflateNativeView(context, layoutId, this.nativeAd!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onAdShowResult(false)
            AdLogger.logAd(context, getTag() + ": show failed " + e.message)
            return false
        }

        val v = this.nativeAdView
        if (v != null) {
            try {
                adContent!!.removeAllViews()
                // A cached view may still be attached to an earlier container, and Android throws
                // if a view that already has a parent is added again. So the old parent is cleared
                // first, which removes all of its children and not only this view.
                val parent = v.parent as ViewGroup?
                if (parent != null) {
                    parent.removeAllViews()
                }
                adContent.addView(v)
                v.visibility = View.VISIBLE
                listener?.onAdShowResult(true)
                AdLogger.logAd(context, getTag() + ": show success")
                return true
            } catch (e: Exception) {
                listener?.onAdShowResult(false)
                AdLogger.logAd(context, getTag() + ": show failed " + e.message)
                return false
            }
        } else {
            AdLogger.logAd(context, getTag() + ": show failed view is null")
            listener?.onAdShowResult(false)
            return false
        }
    }

    interface Listener {
        fun onAdLoaded()

        fun onAdFailed()

        fun onAdClicked()

        fun onAdShown()
    }
}
