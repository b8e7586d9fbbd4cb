/*
 * Clickable text span for SubscribeActivity: a tap passes the activity to
 * SubscriptionGate.showPrivacyOrSettings, and the span is drawn underlined with the halfOrange
 * link color.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeLinkSpan(
    private val activity: SubscribeActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        SubscriptionGate.showPrivacyOrSettings(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ContextCompat.getColor(activity, R.color.halfOrange)
    }
}
