/*
 * Click handler for the subscribe screen that starts a purchase with the identifier decodeChecked
 * returns for the clicked view.
 */
package app.ui2

import android.view.View
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeActivity

internal class SubscribeClickHandler2(private val activity: SubscribeActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        SubscribeActivity.startPurchase(activity, HashUtil.decodeChecked("PXQ=", "V531nq8H", v, "AHItbSh1Cy4taT5lI2kbZQ==", "fPzQvEsd"))
    }
}
