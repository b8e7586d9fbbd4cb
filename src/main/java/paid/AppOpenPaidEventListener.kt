package paid

import ads.BaseAdManager
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

/** Reports the revenue of a shown app-open ad under the "APP_OPEN" format. */
class AppOpenPaidEventListener(
    private val owner: BaseAdManager,
    private val context: Context,
    private val ad: AppOpenAd,
    @JvmField val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        owner.reportPaidEvent(context, value, owner.getAdUnitId(context), ad.responseInfo?.IkX(), "APP_OPEN")
    }
}
