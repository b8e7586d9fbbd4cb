package smart.tv.remote.control.roku.cast

/**
 * What CastManager casts to now ([CastManager.currentTarget]): [callback] hears its playback
 * events; a target that wraps another hands it out through [unwrap]. Leaving a cast screen
 * detaches the callback.
 */
open class CastTarget {

    @JvmField
    var callback: Any? = null

    /** The target this one wraps, or null when it wraps none. */
    open fun unwrap(): CastTarget? = null
}
