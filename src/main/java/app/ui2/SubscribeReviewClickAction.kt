/*
 * On a view click, builds an action value from the view with HashUtil.decodeFor. It passes that
 * value, with the activity, to SubscribeReviewActivity.handleSubscribeAction.
 */
package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity
import text.Strings as HashUtil

class SubscribeReviewClickAction(val activity: SubscribeReviewActivity) : Function1<View, kotlin.Unit> {
    override fun invoke(p1: View) {
        val action = HashUtil.decodeFor("PXQ=", "8bslSNLh", p1, "AHItbSh1Cy4sbzZ0P2x5", "wGvwkQTQ")
        SubscribeReviewActivity.handleSubscribeAction(activity, action)
    }
}
