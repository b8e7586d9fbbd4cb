/*
 * Relays ad callbacks to a list fragment: a shown or clicked ad refreshes the adapter's calendar
 * item, while other events do nothing.
 */
package app.ui

import ads.nativeview.AdEventListener2
import app.ui.ListFragment as RemoteControlFragment

class AdEventListener(
    private val owner: RemoteControlFragment
) : AdEventListener2 {

    override fun onAdFailed() {}

    override fun onAdShowResult(flag: Boolean) {}

    override fun onAdClicked() {
        owner.listAdapter?.refreshCalendarItem()
    }

    override fun onAdShown() {
        owner.listAdapter?.refreshCalendarItem()
    }

    override fun onAdClose() {}
}
