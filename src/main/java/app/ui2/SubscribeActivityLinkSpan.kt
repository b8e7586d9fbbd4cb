/*
 * Clickable text span in SubscribeActivity. A tap builds an Intent from a decoded action and URI
 * and starts it through LaunchUtils. The span draws underlined with the remove-ads price color as
 * its link color.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.LaunchUtils as IntentLauncher
import text.Strings
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeActivityLinkSpan(val activity: SubscribeActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val uri = Uri.parse(Strings.decode("", ""))
        val intent = Intent(Strings.decode("", ""), uri)
        IntentLauncher.start(activity, intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.setUnderlineText(true)
        ds.linkColor = ContextCompat.getColor(activity, R.color.color_remove_ads_price)
    }
}
