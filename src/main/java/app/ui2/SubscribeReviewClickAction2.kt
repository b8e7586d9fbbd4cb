/*
 * On click, resolves a product type from the clicked view and fixed encoded arguments through
 * Strings.resolve, then passes it to SubscribeReviewActivity.handleSubscribeAction.
 */
package app.ui2

import android.view.View
import text.Strings as ClickArgs
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class SubscribeReviewClickAction2(private val activity: SubscribeReviewActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val target = ClickArgs.resolve("C3Q=", "sjblg2U9", view, "JHI1bRh1Ny4UZRhyJ3k=", "aVnhy6eY")
        val productType = target
        SubscribeReviewActivity.handleSubscribeAction(activity, productType)
    }
}
