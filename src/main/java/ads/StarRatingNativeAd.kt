/*
 * Manages a native ad whose layout can show a star rating in place of the body text. requestAd
 * registers a NativeAdLoadListener that stores the loaded ad on this object. populateAd builds a
 * fresh NativeAdView through createAdView and puts it in a container, and destroyAd releases the
 * ad and resets the fields.
 */
package ads

import smart.tv.remote.control.roku.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity as FG_2
import app.ads2.TestDeviceConfig
import app.ads.util.AdImageUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

abstract class StarRatingNativeAd(private val layoutId: Int) : BaseAdManager() {
    var nativeAd: NativeAd? = null
    private val adChoicesPlacement: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT
    var adView : NativeAdView? = null
    private val lock: Any = Any()

    /**
     * Inflates with the given context but builds the NativeAdView with the application context.
     * Returns null if any step throws, such as a null nativeAd or a layout missing a text view.
     */
    fun createAdView(context: Context,layoutId:Int,nativeAd: NativeAd?): NativeAdView? {
        try {
            val inflate = LayoutInflater.from(context).inflate(layoutId, null)
            val nativeAdView = NativeAdView(context.applicationContext)
            nativeAdView.addView(
                inflate,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            nativeAdView.headlineView = inflate.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = inflate.findViewById(R.id.ad_body)
            nativeAdView.callToActionView = inflate.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = inflate.findViewById(R.id.ad_app_icon)
            (nativeAdView.headlineView as TextView?)!!.text = nativeAd!!.headline
            (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
            (nativeAdView.callToActionView as TextView?)!!.text = nativeAd.callToAction
            AdImageUtils.loadNativeIcon(context, nativeAd, nativeAdView, lock)
            val adStars = inflate.findViewById<View?>(R.id.ad_stars)
            TestDeviceConfig.logAd(context, "rating ${nativeAd.starRating}")
            // Only a layout with ad_stars is changed: with a rating the stars take the body's
            // place, and without one the stars are hidden and the body shown. For example, a
            // starRating of 4.5 sets the bar to 4.5 and hides the body; a null starRating hides
            // ad_stars and shows the body.
            if (adStars != null) {
                if (adStars != null && nativeAd.starRating != null) {
                    nativeAdView.starRatingView = adStars
                    // A star view that is not a RatingBar is still registered but its rating is
                    // left unset.
                    if (nativeAdView.starRatingView is RatingBar) {
                        val ratingBar = nativeAdView.starRatingView as RatingBar
                        val starRating = nativeAd.starRating
                        ratingBar.setRating(if (starRating != null) starRating.toFloat() else 0.0f)
                    }
                    val bodyText = nativeAdView.bodyView
                    if (bodyText != null) {
                        bodyText.visibility = View.GONE
                    }
                } else {
                    if (adStars != null) {
                        adStars.visibility = View.GONE
                    }
                    val bodyText = nativeAdView.bodyView
                    if (bodyText != null) {
                        bodyText.visibility = View.VISIBLE
                    }
                }
            }
            // Set after all asset views are assigned and filled, so the ad is registered against
            // the finished view.
            nativeAdView.nativeAd = nativeAd
            return nativeAdView
        } catch (e: Throwable) {
           TestDeviceConfig.logError(context.applicationContext, e)
            return null
        }
    }

    /**
     * Unlike MediaNativeAd.showAd, it returns nothing and reports nothing when nativeAd is null;
     * the listener hears true or false only when an ad is present.
     */
    fun populateAd(context: Context, container: ViewGroup) {
        val layoutId: Int = layoutId
        if (nativeAd != null) {
            try {
                if (adView != null && adView!!.parent != null) {
                    val parent: ViewParent = adView!!.parent
                    (parent as ViewGroup?)!!.removeView(adView)
                }
                adView = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A null view from createAdView makes addView throw after the container was
                // emptied, and the catch reports false.
                adView = createAdView(context, layoutId,nativeAd!!)
                container.removeAllViews()
                container.addView(adView)
                if (adView != null) {
                    adView!!.visibility = View.VISIBLE
                }
                listener?.onShowResult(true)
            } catch (e: Exception) {
                listener?.onShowResult(false)
            }
        }
    }

    /**
     * Only issues the request: it neither checks nor sets loading, hasAd or the click limit, and
     * the load callback later clears loading and stores the ad. The listener gets the application
     * context, which its onNativeAdLoaded casts back to Context.
     */
    fun requestAd(host: FG_2, builder: AdLoader.Builder) {
        val context = host.applicationContext
        builder.forNativeAd(NativeAdLoadListener(this, context))
        val adOptions = NativeAdOptions.Builder()
            .setReturnUrlsForImageAssets(false)
            .setRequestMultipleImages(false)
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adRequest = AdRequest.Builder().build()
        builder.build().loadAd(adRequest)
    }

    fun destroyAd(context: Context){
        try {
            // Cleared first, because the catch below does not reset loading if destroy throws.
            loading = false
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            adView = null
            TestDeviceConfig.logAd(context, "${getAdTag()}:destroy")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            TestDeviceConfig.logError(context, e)
            adView = null
            nativeAd = null
        }
    }
}
