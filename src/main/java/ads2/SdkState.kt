package ads2

/** Whether the ad SDK finished initialising; no ad loads before. */
object SdkState {
    @Volatile
    @JvmField
    var initialized: Boolean = false

    @JvmStatic
    fun isReady(): Boolean = initialized

    @JvmStatic
    fun onInitialized() {
        initialized = true
    }
}
