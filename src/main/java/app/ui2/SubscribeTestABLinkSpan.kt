/*
 * Link span for SubscribeTestABActivity text: a click builds an Intent from a decoded action and
 * URI and passes it to LaunchUtils (imported as Codec), while drawing underlines the text and
 * takes the link color from a color resource.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.LaunchUtils as Codec
import app.util2.ColorResolver
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class SubscribeTestABLinkSpan(val activity: SubscribeTestABActivity) : ClickableSpan() {

    override fun onClick(view: View) {
        val linkUrl = Uri.parse(Strings.decode("", ""))
        val intent = Intent(Strings.decode("", ""), linkUrl)
        Codec.launch(activity, intent)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setUnderlineText(true)
        textPaint.linkColor = ColorResolver.getColor(activity, 2131100433)
    }
}
