package mediation

/** Manager of full-screen ads served through mediation alone; the app loads none, so none shows. */
class MediationAdManager {
    @JvmField
    var isShowing: Boolean = false

    companion object {
        @JvmField
        var instance: MediationAdManager? = null
    }
}
