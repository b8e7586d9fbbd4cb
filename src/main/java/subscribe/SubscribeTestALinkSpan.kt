/*
 * Supplies the privacy link of the new-user page: a tap hands the activity to SubscriptionGate,
 * and the link is drawn underlined in the halfOrange colour.
 */
package subscribe

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

/** The privacy link of new-user page 1: the privacy page, or the consent settings. */
class SubscribeTestALinkSpan(private val activity: SubscribeNewUserTestBPage1Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // SubscriptionGate decides which page opens; this span passes only the activity.
        SubscriptionGate.showPrivacyOrSettings(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ContextCompat.getColor(activity, R.color.halfOrange)
    }
}
