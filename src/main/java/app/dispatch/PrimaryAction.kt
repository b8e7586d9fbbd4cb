package app.dispatch

import app.browser.SharedValues

/** Receives a text the browser reads from its raw resources at start; kind 10: the script kept in [SharedValues.pendingUrl]. */
class PrimaryAction(val kind: Int) : SharedValues.ValueCallback {
    override fun onValue(value: String?) {
        when (kind) {
            10 -> SharedValues.pendingUrl = value
        }
    }
}
