package ads.nativeview

import app.billing.listener.AppUtils

/** Drops [item]'s expired ad and its load/show times, so the next show loads a fresh one. */
class ResetStateLambda(private val item: AdItemBase) : () -> Unit {
    override fun invoke() {
        try {
            item.frequencyGate.lastShownAt = 0L
            item.frequencyGate.lastLoadedAt = 0L
            item.destroyAd(AppUtils.getAppContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
