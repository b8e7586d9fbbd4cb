package fullscreen

/**
 * Manager of full-screen native ads. The app loads no ad of this format, so it never shows one.
 * OpenAdManager asks it whether such an ad is on screen before it shows an app-open ad.
 */
class NativeInterstitialAdManager {
    /** True from the moment this manager's ad is shown until it is closed. */
    @JvmField
    var isShowing: Boolean = false

    companion object {
        @JvmField
        var instance: NativeInterstitialAdManager? = null
    }
}
