/*
 * Reports each paid event of a native ad to its MediaNativeAd owner, adding the owner's ad unit
 * id, a value read from the ad's responseInfo (null when there is none) and the fixed label
 * NATIVE_CARD.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.zzbrv

class NativePaidEventListener(
    private val context: Context,
    nativeAd: zzbrv,
    private val owner: MediaNativeAd
) : OnPaidEventListener {
    private val nativeAd: NativeAd = nativeAd

    override fun onPaidEvent(adValue: AdValue) {
        val unitId = owner.getAdUnitId(context)
        owner.reportPaidEvent(context, adValue, unitId, nativeAd.responseInfo?.IkX(), "NATIVE_CARD")
    }
}
