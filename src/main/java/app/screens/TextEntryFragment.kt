package app.screens

import androidx.fragment.app.Fragment

/** Text entry page: what it submits (app.feedback.ClickRouter kind 12). */
class TextEntryFragment : Fragment() {

    @JvmField
    var submitted: String? = null

    /** Types [text] on the connected TV. */
    fun submitText(text: String) {
        submitted = text
        app.connect.ConnectManager.getInstance().launchApp(text, null)
    }
}
