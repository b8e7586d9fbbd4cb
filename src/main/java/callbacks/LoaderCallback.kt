package callbacks

import ads.NativeAdManager
import android.content.Context
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.nativead.NativeAd
import paid.NativePaidEventListener

/** Takes the loaded native ad: the manager keeps it, stops loading, tells its listener and reports its revenue. */
class LoaderCallback(
    @JvmField val kind: Int,
    private val context: Context,
    private val owner: NativeAdManager
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        owner.loading = false
        owner.nativeAd = nativeAd
        TestDeviceConfig.logAd(context, "${owner.getAdTag()} onNativeAdLoaded")
        owner.listener?.onLoaded()
        nativeAd.setOnPaidEventListener(NativePaidEventListener(owner, context, nativeAd, kind))
    }
}
