/*
 * Click handler that decodes a purchase tag from the clicked view and starts the purchase with it
 * on the subscribe activity.
 */
package app.ui2

import android.view.View
import text.Strings as ViewKeyDecoder
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeClickHandler3(private val activity: SubscribeActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val tag = ViewKeyDecoder.decode("PXQ=", "tiDyLaxZ", v, "O3IAbSB1KS5bbwt0Xmx5", "mHKeIDui")
        SubscribeActivity.startPurchase(activity, tag)
    }
}
