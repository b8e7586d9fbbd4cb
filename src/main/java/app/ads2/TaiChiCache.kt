package app.ads2

import android.content.SharedPreferences

/** Process-wide cache of the "tai chi" settings file: its taichi_pro_enable switch, read once (null until read). */
object TaiChiCache {
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var proEnabled: Boolean? = null
}
