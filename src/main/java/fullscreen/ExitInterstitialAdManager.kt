package fullscreen

/** Manager of the interstitial shown when leaving the app; the app loads none, so none shows. */
class ExitInterstitialAdManager {
    @JvmField
    var isShowing: Boolean = false

    companion object {
        @JvmField
        var instance: ExitInterstitialAdManager? = null
    }
}
