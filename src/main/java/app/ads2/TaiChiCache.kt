package app.ads2

import android.content.SharedPreferences

/**
 * Process-wide cache of the "tai chi" settings file (sp_tai_chi): BaseAdManager.reportPaidEvent
 * opens [prefs] once and keeps the first read of its taichi_pro_enable switch in [proEnabled]
 * (null until read).
 */
object TaiChiCache {
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var proEnabled: Boolean? = null
}
