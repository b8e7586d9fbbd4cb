package ads.nativeview

/**
 * The ad view [owner] already shows. [showCached] keeps it when it is still fresh; an expired ad
 * runs the reset action and reports false, so the caller loads a new one.
 */
class AdViewCache(private val owner: AdItemBase) {
    fun showCached(reset: () -> Unit): Boolean {
        if (owner.frequencyGate.checkExpired(reset)) return false
        return owner.nativeAd != null && owner.adView?.parent != null
    }
}
