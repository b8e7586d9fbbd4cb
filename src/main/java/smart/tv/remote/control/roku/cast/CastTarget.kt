package smart.tv.remote.control.roku.cast

/** What CastManager casts to now: [callback] hears its playback events; leaving a cast screen detaches it. */
open class CastTarget {

    @JvmField
    var callback: Any? = null

    open fun unwrap(): CastTarget? = null
}
