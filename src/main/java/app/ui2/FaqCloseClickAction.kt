/*
 * Closes the FAQ screen when a view is clicked, but finishes the activity only if
 * NotificationHelper.isActivityValid still reports it as valid.
 */
package app.ui2

import android.view.View
import app.util2.NotificationHelper
import smart.tv.remote.control.roku.activity.FAQActivity

class FaqCloseClickAction(private val activity: FAQActivity) : (View) -> Unit {
    override operator fun invoke(view: View) { // 当点击事件触发时，调用这里

        // 先检查当前的 activity 是否有效
        if (NotificationHelper.isActivityValid(activity)) activity.finish()
        // 有效就关闭它
    }
}
