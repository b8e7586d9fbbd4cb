/*
 * Opens a system share chooser from the settings screen and then records an event through
 * ViewFinder. The intent's action, type, extra key, message and chooser title all come from
 * Strings.decode.
 */
package app.ui2

import android.content.Intent
import android.view.View
import text.Strings
import app.util2.ClickListener
import app.views.ViewFinder
import smart.tv.remote.control.roku.activity.SettingsActivity

class SettingsShareClickListener(val activity: SettingsActivity) : ClickListener() {

    override fun onClick(view: View) {
        val actionSend = Strings.decode("", "")
        val mimeText = Strings.decode("", "")
        val extraText = Strings.decode("", "")
        val messageBody = Strings.decode("", "")
        val chooserTitle = Strings.decode("", "")
        val intent = Intent(actionSend)
        intent.type = mimeText
        intent.putExtra(extraText, messageBody)
        val shareIntent = chooserTitle
        // The event is tracked after startActivity returns, so it is recorded only if launching
        // the chooser does not throw.
        activity.startActivity(Intent.createChooser(intent, shareIntent))
        ViewFinder.trackEvent(activity, Strings.decode("", ""))
    }
}
