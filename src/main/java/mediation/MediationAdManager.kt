package mediation

/**
 * Manager of full-screen ads served through mediation alone. The app loads no ad this way, so it never shows one.
 * OpenAdManager asks it whether such an ad is on screen before it shows an app-open ad.
 */
class MediationAdManager {
    /** True from the moment this manager's ad is shown until it is closed. */
    @JvmField
    var isShowing: Boolean = false

    companion object {
        @JvmField
        var instance: MediationAdManager? = null
    }
}
