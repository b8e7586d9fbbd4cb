package app.ads

import app.billing.Acknowledger

/** Holds a state code and an [Acknowledger] source */
class ParseState {
    var state: Int = 0
    var source: Acknowledger? = null

    /** Always throws */
    fun reset() {
        throw NullPointerException()
    }

    /** Always throws */
    fun isReady(): Boolean {
        throw NullPointerException()
    }

}
