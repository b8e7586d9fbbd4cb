package app.callbacks

import android.webkit.WebView
import app.browser.DialogState
import app.browser.SharedValues
import app.ui.BrowserFragment

/**
 * Callbacks of the in-app browser. Kind 14 (PageLoadClient): the script read for a finished page
 * runs in that page's [WebView]. Kind 17 (BrowserFragment): when the soft keyboard closes, the
 * address field gives up its focus, so that the fragment's focus handling closes an empty search.
 */
class Acknowledger(val target: Any, val kind: Int) : SharedValues.ValueCallback, DialogState.ResultCallback {

    override fun onValue(value: String?) {
        when (kind) {
            14 -> {
                if (value.isNullOrEmpty()) return
                (target as WebView).evaluateJavascript(value, null)
            }
        }
    }

    override fun onResult(allowed: Boolean) {
        when (kind) {
            17 -> {
                if (!allowed) (target as BrowserFragment).urlInput?.clearFocus()
            }
        }
    }
}
