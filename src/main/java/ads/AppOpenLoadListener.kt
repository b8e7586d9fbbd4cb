/*
 * Writes the result of an app-open ad load back into its owning manager, then notifies the owner's
 * listener and passes a log line to TestDeviceConfig; a loaded ad also gets a paid-event listener.
 */
package ads

import android.content.Context
import appopen.AppOpenAdImpl
import app.ads2.TestDeviceConfig
import paid.AppOpenPaidEventListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadListener(owner: AppOpenAdImpl,private val context:Context) :
    AppOpenAd.AppOpenAdLoadCallback() {

    private val owner: AppOpenAdManager = owner

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.loading = false
        // On failure, loading is cleared and destroy runs before the listener is called, so the
        // owner's state is already reset inside onLoadFailed.
        owner.destroy(context)
        owner.listener?.onLoadFailed(loadAdError.message)
         TestDeviceConfig.logAd(
            context,
            "${owner.getAdTag()} onAdFailedToLoad: code: ${loadAdError.code}" + loadAdError.message
        )
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.ad = ad
        owner.loading = false
        // Stamped in epoch milliseconds, alongside storing the ad, before onLoaded fires.
        owner.loadTime = System.currentTimeMillis()
        owner.listener?.onLoaded()
        TestDeviceConfig.logAd(
            context,
            "${owner.getAdTag()} onAdLoaded ."
        )
        ad.setOnPaidEventListener(AppOpenPaidEventListener(owner, context, ad, 3))
    }
}
