package app.bridge

/**
 * A page that shows a native ad when the bridge asks for it (the welcome page while it is shown):
 * [startTracking] shows the ad, [stopTracking] ends the page's part.
 */
interface EventTracker {
    fun startTracking()

    fun stopTracking()

    /** Which page the bridge's method calls go to. */
    object TrackerRegistry {
        @JvmField
        val shared: TrackerRegistry = this

        @JvmField
        var current: EventTracker? = null
    }

    companion object {
        var current: EventTracker?
            get() = TrackerRegistry.current
            set(value) {
                TrackerRegistry.current = value
            }
    }
}
