package paid

import ads.BaseAdManager
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/** Reports the revenue of a shown native ad under the "NATIVE" format. */
class NativePaidEventListener(
    private val owner: BaseAdManager,
    private val context: Context,
    private val ad: NativeAd,
    @JvmField val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        owner.reportPaidEvent(context, value, owner.getAdUnitId(context), ad.responseInfo?.IkX(), "NATIVE")
    }
}
