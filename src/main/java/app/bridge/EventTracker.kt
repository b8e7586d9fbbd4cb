package app.bridge

/** A page that shows a native ad when the bridge asks for it. */
interface EventTracker {
    fun startTracking()

    fun stopTracking()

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
