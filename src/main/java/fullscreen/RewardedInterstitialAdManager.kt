package fullscreen

/** Manager of the rewarded interstitial format; the app loads none, so none shows. */
class RewardedInterstitialAdManager {
    @JvmField
    var isShowing: Boolean = false

    companion object {
        @JvmField
        var instance: RewardedInterstitialAdManager? = null
    }
}
