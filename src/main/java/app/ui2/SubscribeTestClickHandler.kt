/*
 * Click handler for the TestAB subscribe button that passes handleSubscribe one of two decoded
 * page keys.
 */
package app.ui2

import android.view.View
import app.billing.ConnectionChecker
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class SubscribeTestClickHandler(private val activity: SubscribeTestABActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // The key is chosen by whether ConnectionChecker reports a purchased product, checked at
        // click time.
        val pageKey = if (ConnectionChecker.isProductPurchased()) {
            Strings.decode("", "")
        } else {
            Strings.decode("", "")
        }
        SubscribeTestABActivity.handleSubscribe(activity, pageKey)
    }
}
