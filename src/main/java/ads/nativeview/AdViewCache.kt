package ads.nativeview

/** The ad view [owner] already shows: kept while fresh; an expired one is reset and reports false, so a new one loads. */
class AdViewCache(private val owner: AdItemBase) {
    fun showCached(reset: () -> Unit): Boolean {
        if (owner.frequencyGate.checkExpired(reset)) return false
        return owner.nativeAd != null && owner.adView?.parent != null
    }
}
