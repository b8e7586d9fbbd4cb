package ads2

/**
 * Whether the ad SDK finished initialising (MobileAds.initialize reports it through the splash
 * screen's init listener, which calls [onInitialized]). AdRetryLoader loads nothing before.
 */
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
