/*
 * Draws a clickable span as an underlined link in the colorAccentNew color. On a click, it hands
 * the activity to SubscriptionGate.showPrivacyOrSettings.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.ColorResolver
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

/**
 * 带下划线的可点击文字 Span
 */
class TestAbLinkSpan (
    val activity: SubscribeTestABActivity
) : ClickableSpan() {


    override fun onClick(widget: View) {
        SubscriptionGate.showPrivacyOrSettings(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass method is not called, so these two lines alone decide the underline and
        // the link color.
        ds.isUnderlineText = true
        ds.linkColor = ColorResolver.getColor(activity, R.color.colorAccentNew)
    }
}
