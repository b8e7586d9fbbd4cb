/*
 * Makes a span of text act as an underlined link. Tapping it calls
 * SubscriptionGate.showPrivacyOrSettings, and its color comes from ColorResolver with a fixed id
 * each time the span is drawn.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.ColorResolver
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class ReviewLinkSpan(val activity: SubscribeReviewActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        SubscriptionGate.showPrivacyOrSettings(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ColorResolver.getColor(activity, 2131100433)
    }
}
