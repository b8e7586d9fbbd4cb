/*
 * Forwards the full-screen events of an app-open ad to its AppOpenAdManager. Dismissal or a
 * failure to show first clears the manager's ad and flags through destroy, then logs and reports
 * onAdClosed. A shown ad reports onAdShowed(true), and a click notifies the listener before
 * recordClick counts it.
 */
package ads

import android.content.Context
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(
    private val manager: AppOpenAdManager,
    private val context: Context
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // destroy runs before onAdClosed, so the listener already sees a null ad and cleared
        // flags.
        manager.destroy(context)
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdDismissedFullScreenContent.")
        manager.listener?.onAdClosed()
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.destroy(context)
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdFailedToShowFullScreenContent: ${adError.f}")
        manager.listener?.onAdClosed()
    }
    override fun onAdShowedFullScreenContent() {
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdShowedFullScreenContent.")
        manager.listener?.onAdShowed(true)
    }
    override fun onAdImpression() = manager.listener.let { TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdImpression.") }
    override fun onAdClicked() {
        manager.listener?.onAdClicked()
        TestDeviceConfig.logAd(context, "${manager.getAdTag()} onAdClicked.")
        manager.recordClick(context)
    }
}
