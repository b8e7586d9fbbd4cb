/*
 * A clickable span in FAQ text that calls FAQActivity.launchFeedback when tapped and draws its
 * text in a color resolved from the activity.
 */
package app.ui2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import smart.tv.remote.control.roku.activity.FAQActivity

class FaqLinkSpan(private val activity: FAQActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val tv = widget as? TextView
        // Clearing the highlight stops the TextView from painting a background on the tapped span.
        // The safe cast leaves widgets that are not a TextView unchanged.
        tv?.highlightColor = Color.TRANSPARENT

        FAQActivity.launchFeedback(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This runs after the default styling, so the resolved color replaces the default link
        // color and keeps the underline.
        ds.color = ColorResolver.getColor(activity, 2131099756)
    }
}
