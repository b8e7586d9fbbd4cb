/*
 * Clickable span for the second subscribe page: a tap calls LinkNavigator.open with the activity,
 * and drawing underlines the text.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.views.LinkNavigator
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class LinkClickableSpan(
    private val activity: SubscribeNewUserTestBPage2Activity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        LinkNavigator.open(activity)
    }

    /**
     * There is no super call, so only the two paint fields set below are changed, with linkColor
     * taken from R.color.orange.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            isUnderlineText = true
            linkColor = ContextCompat.getColor(activity, R.color.orange)
        }
    }
}
