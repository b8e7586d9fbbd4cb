/*
 * Clickable span for the new-user test B page: a tap builds an intent from a stored URI string and
 * action and launches it through LaunchUtils. The span is drawn underlined in halfOrange.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.LaunchUtils as Codec
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity
import text.Strings

class SubscribeTestBLinkSpan(
    private val act: SubscribeNewUserTestBPage1Activity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val uri = Uri.parse(
            Strings.get("", "")
        )

        val viewAction = Strings.get("", "")
        // Intent(action, uri) sets the action and the data URI in one step.
        val intent = Intent(viewAction, uri)

        // Launching goes through LaunchUtils with the activity as context rather than calling
        // startActivity directly here.
        Codec.launch(act, intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ContextCompat.getColor(act, R.color.halfOrange)
    }
}
