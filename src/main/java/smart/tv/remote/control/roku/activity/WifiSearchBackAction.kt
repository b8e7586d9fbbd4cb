/*
 * Back action for the search flow: while Wi-Fi is permitted, it steps back one fragment when
 * stepIndex is at least 1, and otherwise it opens MainActivity before handleBackPress. Without
 * permission it only calls handleBackPress.
 */
package smart.tv.remote.control.roku.activity

class WifiSearchBackAction(val activity: WifiSearchActivity) : () -> Unit {
    override fun invoke() {
        val wifiActivity = activity
        val permitted = wifiActivity.wifiPermitted
        // Goes back one step in the flow, or leaves it
        if (permitted && wifiActivity.stepIndex >= 1) {
            wifiActivity.stepIndex--
            wifiActivity.showFragment(true)
        } else if (permitted) {
            MainActivity.start(wifiActivity, 8, true)
            wifiActivity.handleBackPress()
        } else {
            wifiActivity.handleBackPress()
        }
    }
}
