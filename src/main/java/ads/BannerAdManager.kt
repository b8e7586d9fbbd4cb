/*
 * Loads, sizes, shows and tears down one adaptive banner AdView, building on the loading flag,
 * listener and click limit from BaseAdManager. loadBanner builds the view and its request and gets
 * the size from computeAdSize. attachToContainer moves the stored view into a layout, and
 * destroyAd clears both the view and the loading flag. The load, show, isLoaded and destroy
 * methods pass straight through to these.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.internal.ads.zzfru
import ads.listener.AdEventListener

abstract class BannerAdManager : BaseAdManager() {

    /**
     * This class only ever sets this to null; loadBanner never stores its new view here.
     */
    var adView: AdView? = null

    // Adaptive banner size for the current screen width, capped by the screen height
    fun computeAdSize(activity: Activity): AdSize {
        val context = activity.applicationContext
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val deviceDensity = outMetrics.density
        // Width in dp, truncated: 1080 px at density 2.75 gives 392.
        val adWidth = (widthPixels / deviceDensity).toInt()
        val defaultSize = AdSize.t6g
        val clientUtil: zzfru = zzf.f
        val resources: Resources? = context?.let { (it.applicationContext ?: it).resources }
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics
        // Screen height in dp, or -1 when resources, metrics or configuration are missing; -1
        // selects the fixed size below.
        val screenHeight = if (resources != null && displayMetrics != null && resources.configuration != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }
        val size = if (screenHeight == -1) {
            AdSize.hm
        } else {
            // Cap of 90 dp or 15% of the screen height, whichever is smaller; an 851 dp screen
            // gives min(90, 128) = 90.
            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
            val height: Int
            val adaptiveHeight: Int
            // Widths above 655 scale the 728x90 ratio (700 gives 87), 527 to 632 scale 468x60, and
            // 432 or less scale 320x50 (392 gives 61); 633 to 655 and 433 to 526 use fixed
            // heights.
            if (adWidth > 655) {
                adaptiveHeight = Math.round(adWidth / 728.0f * 90.0f)
            } else if (adWidth > 632) {
                adaptiveHeight = 81
            } else if (adWidth > 526) {
                adaptiveHeight = Math.round(adWidth / 468.0f * 60.0f)
            } else {
                adaptiveHeight = if (adWidth > 432) {
                    68
                } else {
                    Math.round(adWidth / 320.0f * 50.0f)
                }
            }
            height = Math.min(adaptiveHeight, maxHeight)
            // The height never drops below 50, so a 392 dp width yields 392x61.
            AdSize(
                adWidth, Math.max(
                    height,
                    50
                )
            )
        }
        size.Ui = true
        TestDeviceConfig.logAd(context, "${size.f(context)} # ${size.IkX(context)}")
        TestDeviceConfig.logAd(context, "${size.IkX} # ${size.f}")
        return size
    }


    fun loadBanner(activity: Activity, adLayout: LinearLayout?) {
        val ctx = activity.applicationContext
        ctx ?: return
        // Skips while a request is in flight; an existing view is reused and only re-attached when
        // a layout is given.
        if (loading) return
        if (hasAdView()) {
            if (adLayout != null) {
                attachToContainer(ctx, adLayout)
            }
            return
        }
        // Once the click limit is reached, no view is created and the subclass hook runs instead.
        if (isClickLimitReached(ctx)) {
            onClickLimitReached(ctx)
            return
        }
        val adView1 = AdView(ctx)
        // The listener receives the new view, the target layout and the context, because this
        // method does not keep them itself.
        val listener = BannerAdListener(this, adView1, adLayout, ctx)
        try {
            adView1.adUnitId = getAdUnitId(ctx)
            val adSize = computeAdSize(activity)
            adView1.setAdSize(adSize)
            val builder = AdRequest.Builder()
            adView1.setAdListener(listener)
            TestDeviceConfig.logAd(ctx, "${getAdTag()} load")
            val adRequest = AdRequest(builder)
            adView1.f(adRequest)
            // Set only after the request call returns; if any step throws, the catch tears down
            // and leaves loading false so a later call can retry.
            loading = true
        } catch (t: Throwable) {
            TestDeviceConfig.logError(ctx, t)
            destroyAd(ctx)
            loading = false
        }
    }

    open fun hasAdView(): Boolean = adView != null

    fun attachToContainer(context: Context, adLayout: ViewGroup) {
        try {
            val view = adView
            if (view != null) {
                // Detaching clears every child of the old parent, not just the banner, since a
                // view can be added to only one parent.
                val parent = view.parent as ViewGroup?
                parent?.removeAllViews()
                adLayout.removeAllViews()
                adLayout.addView(view)
                // No callback fires when there is no view to attach.
                listener?.onShowChanged(true)
            }
        } catch (t: Exception) {
            TestDeviceConfig.logError(context, t)
            destroyAd(context)
            listener?.onShowChanged(false)
        }
    }

    open fun destroyAd(context: Context) {
        try {
            // Cleared first so that a throwing teardown still leaves loading false.
            loading = false
            adView?.IkX()
            adView = null
            TestDeviceConfig.logAd(context, "${getAdTag()}:destroy")
        } catch (t: Exception) {
            loading = false
            TestDeviceConfig.logError(context, t)
        }
    }

    /** Loads a banner without a container; a later [show] puts it up. */
    open fun load(activity: Activity) = loadBanner(activity, null)

    /** Loads a banner and puts it into [container] once it is there. */
    open fun load(activity: Activity, container: LinearLayout?) = loadBanner(activity, container)

    fun destroy(context: Context) = destroyAd(context)

    fun isLoaded(): Boolean = hasAdView()

    /**
     * The activity serves as the context for error logging and teardown.
     */
    fun show(activity: Activity, container: ViewGroup) = attachToContainer(activity, container)

    abstract class Listener : AdEventListener() {
        open fun onAdLoaded() {}
        open fun onAdFailed() {}
        // Maps the base callbacks onto the simpler pair; the failure message is dropped.
        override fun onShown() = onAdLoaded()
        override fun onFailed(message: String?) = onAdFailed()
    }
}
