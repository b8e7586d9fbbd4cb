/*
 * Forwards ad events from the native ad view to the list fragment that hosts it. Only a click or a
 * successful display makes the fragment's list adapter refresh its ad item. The other ad events
 * are ignored.
 */
package app.ui

import ads.nativeview.AdEventListener2

class AdCallbackAdapter(private val adHost: ListFragment) : AdEventListener2 {

    override fun onAdShowResult(isSuccess: Boolean) {
    }

    override fun onAdClicked() {
        // If the host has no list adapter yet, the safe call makes this a no-op.
        adHost.listAdapter?.refreshAdItem()
    }

    override fun onAdClose() {
    }

    override fun onAdFailed() {
    }

    override fun onAdShown() {
        adHost.listAdapter?.refreshAdItem()
    }
}
