package fullscreen

/**
 * Manager of rewarded ads. The app loads no ad of this format, so it never shows one.
 * OpenAdManager asks it whether such an ad is on screen before it shows an app-open ad.
 */
class RewardedAdManager private constructor() {
    /** True from the moment this manager's ad is shown until it is closed. */
    @JvmField
    var isShowing: Boolean = false

    companion object {
        private val shared: RewardedAdManager by lazy { RewardedAdManager() }

        @JvmStatic
        fun getInstance(): RewardedAdManager = shared
    }
}
