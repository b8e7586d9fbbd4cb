/*
 * Loads a native ad with a media view and shows it in a caller's container. loadAd runs its guards
 * and calls buildAdRequest, which sends the request with a NativeAdListener for events and the
 * object from q_2 for the loaded ad. showAd then builds a new NativeAdView through createAdView on
 * every call. destroyAd releases the ad and clears nativeAd, adView and the inherited loading
 * flag, which together decide whether loadAd may run.
 */
package ads

import smart.tv.remote.control.roku.R
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.q_2
import app.ads2.TestDeviceConfig
import app.ads.util.AdImageUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

abstract class MediaNativeAd(private val layoutId: Int) : BaseAdManager() {
    var nativeAd: NativeAd? = null
    private val adChoicesPlacement: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT
    var adView: NativeAdView? = null
    private val lock: Any = Any()


    /**
     * Returns null when the ad has no media content or when any step throws, such as a null
     * nativeAd or a layout lacking ad_image or ll_media; the Throwable goes to logError. The
     * layoutId parameter shadows the constructor property.
     */
    fun createAdView(context: Context, layoutId: Int, nativeAd: NativeAd?): NativeAdView? {
        val applicationContext: Context = context.applicationContext
        try {
            val inflate: View =
                LayoutInflater.from(applicationContext).inflate(layoutId, null)
                val mediaContent: MediaContent? = nativeAd!!.mediaContent
                if (mediaContent == null) {
                    return null
                }
                val nativeAdView: NativeAdView =
                    NativeAdView(applicationContext)
                nativeAdView.addView(inflate)
                nativeAdView.headlineView = inflate.findViewById(R.id.ad_headline)
                nativeAdView.bodyView = inflate.findViewById(R.id.ad_body)
                nativeAdView.callToActionView = inflate.findViewById(R.id.ad_call_to_action)
                nativeAdView.iconView = inflate.findViewById(R.id.ad_app_icon)
                val imageView: ImageView = inflate.findViewById(R.id.ad_image)!!
                // The static image view is hidden and the ll_media container shown, so the
                // MediaView added below carries the ad's image or video instead.
                imageView.visibility = View.GONE
                val llMedia: LinearLayout = inflate.findViewById(R.id.ll_media)!!
                llMedia.visibility = View.VISIBLE
                val mediaView: MediaView = MediaView(applicationContext)
                val layoutParams: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                mediaView.layoutParams = layoutParams
                llMedia.addView(mediaView)
                // Any ImageView the MediaView later adds as a child gets adjustViewBounds set,
                // keeping its aspect ratio inside the wrap-content height.
                mediaView.setOnHierarchyChangeListener(MediaHierarchyListener())
                nativeAdView.mediaView = mediaView
                mediaView.setMediaContent(mediaContent)
                (nativeAdView.headlineView as TextView?)!!.setText(nativeAd.headline)
                (nativeAdView.bodyView as TextView?)!!.setText(nativeAd.body)
                (nativeAdView.callToActionView as TextView?)!!.setText(nativeAd.callToAction)
                AdImageUtils.loadNativeIcon(applicationContext, nativeAd, nativeAdView, lock)
                // Assigned last, once every asset view is set and filled, so the ad is registered
                // against the finished view.
                nativeAdView.nativeAd = nativeAd
                return nativeAdView
        } catch (e: Throwable) {
            TestDeviceConfig.logError(applicationContext, e)
            return null
        }
    }

    /**
     * Starts an asynchronous load and returns at once. Nothing happens while a load runs, an ad is
     * held or a view exists; at the click limit onClickLimitReached runs instead of a request.
     */
    fun loadAd(activity: Activity) {
        val context = activity.applicationContext
        if (loading || hasAd() ) {
            return
        }
        if (adView!=null) {
            return
        }
        val appContext = context.applicationContext
        if (isClickLimitReached(appContext)) {
            onClickLimitReached(appContext)
            return
        }
        try {
            val builder: AdLoader.Builder = AdLoader.Builder(appContext, getAdUnitId(appContext))
            val adListener = NativeAdListener(this, appContext)
            builder.withAdListener(adListener)
            buildAdRequest(appContext, builder)
            // Set only after buildAdRequest returns without throwing. A throw lands in the catch,
            // which clears loading and reports the tagged message through onLoadFailed.
            loading = true
            TestDeviceConfig.logAd(appContext, "${getAdTag()} load")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            loading = false
            listener?.onLoadFailed("${getAdTag()}:${e.message}")
            TestDeviceConfig.logError(appContext, e)
        }
    }

    fun showAd(activity: Activity, container: ViewGroup): Boolean {
        val layoutId: Int = layoutId
        var result = false
        if (nativeAd != null) {
            try {
                // Detaches the previous view from wherever it was shown, so each call starts from
                // a fresh view built from the same nativeAd.
                if (adView != null && adView!!.parent != null) {
                    val parent: ViewParent = adView!!.parent
                    (parent as ViewGroup?)!!.removeView(adView)
                }
                adView = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                adView = createAdView(activity, layoutId, nativeAd!!)
                // The container is emptied before adding. If createAdView returned null, addView
                // throws, the catch reports false and the container stays empty.
                container.removeAllViews()
                if (adView != null) {
                    (adView!!.parent as ViewGroup?)?.removeAllViews()
                }
                container.addView(adView)
                if (adView != null) {
                    adView!!.visibility = View.VISIBLE
                }
                listener?.onShowResult(true)
                result = true
            } catch (e: Exception) {
                listener?.onShowResult(false)
            }
        } else {
            listener?.onShowResult(false)
            result = false
        }
        return result
    }

    override fun hasAd(): Boolean {
        return nativeAd != null
    }

    /**
     * Registers the q_2 object for loaded ads and asks for one landscape media asset, AdChoices at
     * top right and images fetched by the SDK rather than URLs. It then builds the loader and
     * sends a default AdRequest.
     */
    fun buildAdRequest(context: Context, builder: AdLoader.Builder) {
        val c: Context = context.applicationContext
        builder.forNativeAd(q_2(c, this))
        val options: NativeAdOptions =
            NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(false)
                .setRequestMultipleImages(false)
                .setAdChoicesPlacement(adChoicesPlacement)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .build()
        builder.withNativeAdOptions(options)
        val request: AdRequest = AdRequest.Builder().build()
        builder.build().loadAd(request)
    }

    /**
     * If anything throws, the catch clears the same three fields, so loadAd's early-return checks
     * no longer block a new load.
     */
    fun destroyAd(context: Context) {
        try {
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            adView = null
            loading = false
            TestDeviceConfig.logAd(context, "${getAdTag()}:destroy")
        } catch (e: java.lang.Exception) {
            TestDeviceConfig.logError(context, e)
            loading = false
            adView = null
            nativeAd = null
        }
    }
}
