package app.referrer

import java.util.concurrent.ConcurrentHashMap

/** The install attribution collected on this device: the install referrer ("ref") and the Facebook id ("fb_id"). */
object Config {

    @JvmField
    @Volatile
    var enabled: Boolean = false

    @JvmField
    val params: MutableMap<String, String> = ConcurrentHashMap()

    val map: Map<String, String>
        get() = params

    val settings: Map<String, String>
        get() = params
}
