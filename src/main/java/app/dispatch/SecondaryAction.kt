package app.dispatch

import app.browser.SharedValues

/**
 * Receives a text the browser reads from its raw resources at start. Kind 8: the text kept in
 * [SharedValues.pendingTitle] (BrowserActivity loads it when it is not there yet).
 */
class SecondaryAction(val kind: Int) : SharedValues.ValueCallback {
    override fun onValue(value: String?) {
        when (kind) {
            8 -> SharedValues.pendingTitle = value
        }
    }
}
