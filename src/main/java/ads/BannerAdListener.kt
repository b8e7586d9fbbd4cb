/*
 * Relays a banner's load, click, close and failure events from the ads SDK to its BannerAdManager
 * and that manager's listener, logging each event through TestDeviceConfig. On load it stores the
 * view in the manager and clears the loading flag. If a container was given at load time, it
 * attaches the banner there before telling the listener. A RouterCallback is set as the paid-event
 * listener only after a successful load. On a click it records the click, and once the manager
 * reports the click limit reached, it pulls the view out of its parent and destroys the ad.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads2.TestDeviceConfig
import app.events.RouterCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val manager: BannerAdManager,
    private val adView: AdView,
    container: LinearLayout?,
    private val context: Context
) : AdListener() {
    /**
     * A null container means the loaded banner is only stored, and a later show call on the
     * manager has to place it.
     */
    private val container: ViewGroup? = container

    override fun onAdLoaded() {
        manager.adView = adView
        manager.loading = false
        // Blocks focus for the ad's inner views so they cannot take focus from the host screen.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        super.onAdLoaded()
        if (container != null) {
            manager.attachToContainer(context, container)
        }
        manager.listener?.onLoaded()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}:onAdLoaded")

        adView.setOnPaidEventListener(RouterCallback(manager, context, adView, 2))
    }

    override fun onAdOpened() {
        super.onAdOpened()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}:onAdOpened")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        manager.listener?.onClose()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Cleared before the listener is notified, so a listener that reacts to the error can
        // start a new load without loadBanner returning early.
        manager.loading = false
        val msg = loadAdError.f
        manager.listener?.onError(msg)
        TestDeviceConfig.logAd(
            context,
            "${manager.getAdTag()}:onAdFailedToLoad errorCode ${loadAdError.IkX} $msg"
        )
    }

    override fun onAdClicked() {
        super.onAdClicked()
        manager.recordClick(context)
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}:onAdClicked")
        manager.listener?.onClick()
        if (manager.isClickLimitReached(context)) {
            try {
                val adView1 = manager.adView
                if (adView1 != null) {
                    val parent = adView1.parent as ViewGroup?
                    parent?.removeView(adView1)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            manager.destroyAd(context)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()}::onAdImpression")
    }
}
