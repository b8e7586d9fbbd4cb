/*
 * Logs and forwards the events of one ad to its manager. Unlike the banner listener, it only
 * clears the loading flag on load and places no view. On failure it sends the listener one message
 * built from the tag, code and s. On each click it notifies the listener first and then records
 * the click. Once the limit is reached, it removes the held adView from its parent and destroys
 * the ad.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import app.ads2.TestDeviceConfig
import ads.nativeview.AdItemBase as StarRatingAdUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerLogListener(manager: StarRatingAdUnit, private val context: Context) :
    AdListener() {
    private val manager: StarRatingNativeAd = manager

    override fun onAdClicked() {
        super.onAdClicked()
        manager.listener?.onClick()
        val ctx = context
        manager.recordClick(ctx)
        TestDeviceConfig.logAd(ctx, "${manager.getAdTag()}::onAdClicked")
        // The check runs after recordClick, so the click that reaches the limit already removes
        // the view and destroys the ad.
        if (manager.isClickLimitReached(ctx)) {
            try {
                val view = manager.adView
                if (view != null) {
                    val parent = view.parent as ViewGroup?
                    parent?.removeView(view)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            manager.destroyAd(ctx)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        manager.listener?.onClose()
        val ctx = context
        TestDeviceConfig.logAd(ctx, "${manager.getAdTag()}:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.loading = false
        val s = loadAdError.f
        val code = loadAdError.IkX
        // For example, code 3 with s as "X" makes the listener message tag::onAdFailedToLoad
        // errorCode:3 -> X.
        val errorMsg = "$code -> $s"
        manager.listener?.onError("${manager.getAdTag()}::onAdFailedToLoad errorCode:$errorMsg")
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} :onAdFailedToLoad errorCode $code $s")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}::onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        manager.loading = false
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}::onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val ctx = context
        TestDeviceConfig.logAd(ctx, "${manager.getAdTag()}::onAdOpened")
    }
}
