package app.referrer

import java.util.concurrent.ConcurrentHashMap

/**
 * The install attribution collected on this device: the install referrer ("ref", ReferrerStore)
 * and the Facebook id ("fb_id", FbIdCallback). StateSender hands it to the bridge as JSON and the
 * IAP log reads it.
 */
object Config {

    /** Set once the attribution has been handed to the bridge (StateSender). */
    @JvmField
    @Volatile
    var enabled: Boolean = false

    @JvmField
    val params: MutableMap<String, String> = ConcurrentHashMap()

    /** The IAP log's name for [params]. */
    val map: Map<String, String>
        get() = params

    /** StateSender's name for [params]. */
    val settings: Map<String, String>
        get() = params
}
