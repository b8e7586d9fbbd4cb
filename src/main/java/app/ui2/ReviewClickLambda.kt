/*
 * Forwards a click on the review screen to SubscribeReviewActivity.handleSubscribeAction, along
 * with the activity and a key computed from the clicked view.
 */
package app.ui2

import android.view.View
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class ReviewClickLambda(
    val activity: SubscribeReviewActivity
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val key = HashUtil.viewKey(
            "GXQ=",
            "OLFkxt61",
            view,
            "JHI1bRh1Ny4BaR9lP2k/ZQ==",
            "tJcrRaZP"
        )
        // 统一处理点击事件
        SubscribeReviewActivity.handleSubscribeAction(activity, key)

    }
}
