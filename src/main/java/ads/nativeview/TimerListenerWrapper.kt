package ads.nativeview

import ads.listener.AdEventListener
import app.ads2.TestDeviceConfig

/** Passes what the native ad manager reports on to the screen listening on it. */
class TimerListenerWrapper(@JvmField val owner: NativeAdView2) : AdEventListener() {

    override fun onShown() {
        TestDeviceConfig.logAd(owner.context, owner.getAdTag() + " loaded")
        owner.adListener?.onAdLoaded()
    }

    override fun onFailed(message: String?) {
        TestDeviceConfig.logAd(owner.context, owner.getAdTag() + " failed: " + message)
        owner.adListener?.onAdFailed()
    }

    override fun onShowResult(shown: Boolean) {
        if (shown) owner.adListener?.onAdShown() else owner.adListener?.onAdFailed()
    }

    override fun onOpened() {
        owner.adListener?.onAdClicked()
    }
}
