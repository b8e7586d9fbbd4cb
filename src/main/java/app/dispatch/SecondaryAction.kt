package app.dispatch

import app.browser.SharedValues

/** Receives a text the browser reads from its raw resources at start; kind 8: the text kept in [SharedValues.pendingTitle]. */
class SecondaryAction(val kind: Int) : SharedValues.ValueCallback {
    override fun onValue(value: String?) {
        when (kind) {
            8 -> SharedValues.pendingTitle = value
        }
    }
}
