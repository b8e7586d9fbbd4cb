package app.screens

import androidx.fragment.app.Fragment

/** Text entry page: what it submits. */
class TextEntryFragment : Fragment() {

    @JvmField
    var submitted: String? = null

    fun submitText(text: String) {
        submitted = text
        app.connect.ConnectManager.getInstance().launchApp(text, null)
    }
}
