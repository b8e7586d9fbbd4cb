package fullscreen

/** Manager of full-screen native ads; the app loads none, so none shows. */
class NativeInterstitialAdManager {
    @JvmField
    var isShowing: Boolean = false

    companion object {
        @JvmField
        var instance: NativeInterstitialAdManager? = null
    }
}
