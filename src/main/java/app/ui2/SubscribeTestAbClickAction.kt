/*
 * Starts a subscription from the A/B test screen, passing handleSubscribe one of two decoded
 * arguments depending on whether ConnectionChecker.isProductPurchased returns true.
 */
package app.ui2

import android.view.View
import app.billing.ConnectionChecker
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class SubscribeTestAbClickAction(private val activity: SubscribeTestABActivity) : (View) -> Unit {

    override operator fun invoke(view: View) {
        if (ConnectionChecker.isProductPurchased()) {
            SubscribeTestABActivity.handleSubscribe(activity, Strings.decode("M3ITbRh1GC5bbwt0Xmx5", "jECvqu7p"))
        } else {
            SubscribeTestABActivity.handleSubscribe(activity, Strings.decode("AHItbSh1Cy44ZTlyO3k=", "JQJdbmNT"))
        }
    }
}
