package ads.nativeview

import app.billing.listener.AppUtils

/** Clears [item]'s expired ad and its listener, so the row retries with a fresh load. */
class RetryLoadLambda(private val item: AdItemBase) : () -> Unit {
    override fun invoke() {
        try {
            item.frequencyGate.lastShownAt = 0L
            item.frequencyGate.lastLoadedAt = 0L
            item.adListener = null
            item.destroyAd(AppUtils.getAppContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
