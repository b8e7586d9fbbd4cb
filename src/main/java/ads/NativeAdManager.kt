/*
 * Builds a displayable NativeAdView from a loaded NativeAd and configures the AdLoader that
 * fetches it. buildAdLoader registers a LoaderCallback bound to this manager and sets the native
 * options. It reads adChoicesPlacement at that moment, so the placement has to be set before the
 * loader is built. inflateNativeView wraps an inflated layout and wires its headline, body,
 * call-to-action, icon and a new MediaView; it returns null on any failure. nativeAd, nativeAdView
 * and loading form the held state that destroyAd clears.
 */
package ads

import smart.tv.remote.control.roku.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads2.TestDeviceConfig
import callbacks.LoaderCallback
import app.ads.util.AdImageUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

abstract class NativeAdManager : BaseAdManager() {
    var nativeAd: NativeAd? = null

    var nativeAdView: NativeAdView? = null

    /**
     * A shared lock object handed to AdImageUtils.loadNativeIcon each time a view is built.
     */
    val lock = Any()

    var adChoicesPlacement: Int = 1

    fun inflateNativeView(ctx: Context, layoutId: Int, nativeAd: NativeAd): NativeAdView? {
        try {
            // Inflated with no parent, so the layout is attached only through rootView.addView
            // below.
            val adView = LayoutInflater.from(ctx).inflate(layoutId, null)

            // Without media content no view is built and the caller gets null, the same result as
            // a thrown error.
            val mediaContent = nativeAd.getMediaContent() ?: return null
            val rootView = NativeAdView(ctx)
            rootView.addView(adView)
            rootView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            rootView.setBodyView(adView.findViewById(R.id.ad_body))
            rootView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            rootView.setIconView(adView.findViewById(R.id.ad_app_icon))
            // Hide app_image_view and place a MediaView into ad_media_container
            adView.findViewById<ImageView>(R.id.app_image_view)!!.visibility = View.GONE
            val mediaContainer = adView.findViewById<LinearLayout>(R.id.ad_media_container)!!
            mediaContainer.visibility = View.VISIBLE
            val mv = MediaView(ctx)
            mv.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            mediaContainer.addView(mv)
            mv.setOnHierarchyChangeListener(ImageBoundsHierarchyListener())
            rootView.setMediaView(mv)
            mv.setMediaContent(mediaContent)
            (rootView.getHeadlineView() as TextView).text = nativeAd.getHeadline()
            (rootView.getBodyView() as TextView).text = nativeAd.getBody()
            (rootView.getCallToActionView() as TextView).text = nativeAd.getCallToAction()
            AdImageUtils.loadNativeIcon(ctx, nativeAd, rootView, lock)
            // setNativeAd comes last, after every asset view has been registered and filled.
            rootView.setNativeAd(nativeAd)
            TestDeviceConfig.logAd(ctx, "${getAdTag()} get native card view success")
            return rootView
        } catch (t: Throwable) {
            TestDeviceConfig.logError(ctx, t)
            return null
        }
    }

    fun buildAdLoader(ctx: Context, builder: AdLoader.Builder) {
        val applicationContext = ctx.applicationContext
        builder.f(LoaderCallback(3, applicationContext, this))
        val optionsBuilder = NativeAdOptions.Builder()
        optionsBuilder.iE_ = false
        optionsBuilder.IkX = false
        optionsBuilder.k = adChoicesPlacement
        optionsBuilder.f = 2
        builder.Ui(NativeAdOptions(optionsBuilder))

        val adRequest = AdRequest(AdRequest.Builder())
        builder.IkX().IkX(adRequest.IkX)
    }

    fun destroyAd(ctx: Context) {
        try {
            nativeAd?.destroy()
            nativeAd = null
            nativeAdView = null
            loading = false
            TestDeviceConfig.logAd(ctx, "${getAdTag()}:destroy")
        } catch (t: Exception) {
            // loading and nativeAdView end up cleared on both paths, so a failed destroy does not
            // leave the manager marked as loading.
            TestDeviceConfig.logError(ctx, t)
            loading = false
            nativeAdView = null
        }
    }
}
