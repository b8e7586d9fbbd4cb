/*
 * Forwards and logs the events of a native card ad to its NativeAdManager, which is passed in as
 * NativeCardAd. A load failure clears the manager's loading flag and sends the listener one
 * message carrying the tag, code and s; the same message is logged. A successful load is only
 * logged, and the loading flag is not touched here. A click notifies the listener and records the
 * click. Once the click limit is reached, it detaches nativeAdView from its parent and destroys
 * the ad.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import app.ads2.TestDeviceConfig
import ads.nativeview.NativeAdView2 as NativeCardAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener2(manager: NativeCardAd, private val context: Context) :
    AdListener() {
    private val manager: NativeAdManager = manager

    override fun onAdClicked() {
        super.onAdClicked()
        manager.listener?.onClick()
        val ctx = context
        TestDeviceConfig.logAd(ctx, "${manager.getAdTag()}::onAdClicked")
        if (ctx != null) {
            manager.recordClick(ctx)
            // Checked after recordClick, so the click that reaches the limit itself removes the
            // view and destroys the ad.
            if (manager.isClickLimitReached(ctx)) {
                try {
                    val view = manager.nativeAdView
                    if (view != null) {
                        val parent = view.parent as ViewGroup?
                        parent?.removeView(view)
                    }
                } catch (t: Exception) {
                    t.printStackTrace()
                }
                manager.destroyAd(ctx)
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val ctx = context
        manager.listener?.onClose()
        TestDeviceConfig.logAd(ctx, "${manager.getAdTag()}:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.loading = false
        val s = loadAdError.f
        val code = loadAdError.IkX
        val errorMsg = "$code -> $s"
        manager.listener?.onError("${manager.getAdTag()}::onAdFailedToLoad errorCode:$errorMsg")
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}::onAdFailedToLoad errorCode:$errorMsg")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}::onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}::onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val ctx = context
        TestDeviceConfig.logAd(ctx, "${manager.getAdTag()}::onAdOpened")
    }
}
