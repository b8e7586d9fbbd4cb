package app.ads.nativeview

import ads.nativeview.AdEventListener2
import ads.nativeview.AdItemBase
import app.billing.listener.AppUtils

/** Keeps a native ad item's load state, show time and click count in step with its ad's events. */
open class NativeAdEventListener(private val item: AdItemBase) : AdEventListener2 {
    override fun onAdFailed() {
        item.isLoading = false
        item.gate.release()
    }

    override fun onAdShowResult(result: Boolean) {
        if (result) item.frequencyGate.lastShownAt = System.currentTimeMillis()
    }

    override fun onAdShown() {
        item.frequencyGate.lastShownAt = System.currentTimeMillis()
    }

    override fun onAdClicked() {
        item.recordClick(AppUtils.getAppContext())
    }

    override fun onAdClose() {
        item.gate.release()
    }
}
