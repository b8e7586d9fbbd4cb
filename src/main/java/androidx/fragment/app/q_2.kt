package androidx.fragment.app

import ads.MediaNativeAd
import ads.NativePaidEventListener
import android.content.Context
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.zzbrv

/** Takes the loaded native ad: the ad keeps it, stops loading, tells its listener and reports its revenue ("NATIVE_CARD"). */
class q_2(private val context: Context, private val owner: MediaNativeAd) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        owner.loading = false
        owner.nativeAd = nativeAd
        TestDeviceConfig.logAd(context, "${owner.getAdTag()} onNativeAdLoaded")
        owner.listener?.onLoaded()
        if (nativeAd is zzbrv) {
            nativeAd.setOnPaidEventListener(NativePaidEventListener(context, nativeAd, owner))
        }
    }
}
