package ads

import android.content.Context
import app.ads2.TestDeviceConfig
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * 开屏广告基类 Manager
 */
abstract class AppOpenAdManager : BaseAdManager() {
    @JvmField var ad: AppOpenAd? = null
    @JvmField var loadTime: Long = 0L
    @JvmField var isShowing = false
    /** True while the screen that shows the ad is opening, before the ad shows. */
    @JvmField var isOpening = false

    // 广告加载后 4 小时内视为可用
    fun isAdAvailable(): Boolean = ad != null && (Date().time - loadTime) < 4 * 3600000L

    fun destroy(context: Context) {
        try {
            // The callback is detached before the reference is dropped, so the old ad no longer
            // reports into this manager.
            isShowing = false; isOpening = false; loading = false; ad?.fullScreenContentCallback = null; ad = null
            TestDeviceConfig.logAd(context, "${getAdTag()} :destroy")
        } catch (t: Throwable) { t.printStackTrace(); TestDeviceConfig.logError(context, t) }
    }
}
