package fullscreen

/** Manager of rewarded ads; the app loads none, so none shows. */
class RewardedAdManager private constructor() {
    @JvmField
    var isShowing: Boolean = false

    companion object {
        private val shared: RewardedAdManager by lazy { RewardedAdManager() }

        @JvmStatic
        fun getInstance(): RewardedAdManager = shared
    }
}
