package app.ads.loader

import ads.AdManager
import android.content.Context
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Ends [manager]'s native load: marks it done, wakes the waiting callbacks, reports events. */
class NativeAdLoadCallback(private val manager: AdManager, private val context: Context) : AdListener() {
    override fun onAdLoaded() {
        manager.isLoading = false
        manager.frequencyGate.lastLoadedAt = System.currentTimeMillis()
        manager.gate.release()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
        TestDeviceConfig.logAd(context, manager.adName() + " load failed")
        manager.adListener?.onAdFailed()
        manager.gate.release()
    }

    override fun onAdImpression() {
        manager.adListener?.onAdShown()
    }

    override fun onAdClicked() {
        manager.recordClick(context)
        manager.adListener?.onAdClicked()
    }

    override fun onAdClosed() {
        manager.adListener?.onAdClose()
    }
}
