/*
 * Clickable link text: a tap builds an Intent from a decoded action and URL and hands it to
 * LaunchUtils.launch.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import text.Strings as StringCipher
import app.util2.LaunchUtils as CustomTabs
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class SubscribePage2LinkSpan(private val activity: SubscribeNewUserTestBPage2Activity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val url = StringCipher.decode("", "")
        val uri = Uri.parse(url)

        val action = StringCipher.decode("", "")
        val intent = Intent(action, uri)

        CustomTabs.launch(activity, intent)
    }

    /**
     * Sets underline and the paint's linkColor from R.color.link_color without calling super.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ContextCompat.getColor(activity, R.color.link_color)
    }
}
