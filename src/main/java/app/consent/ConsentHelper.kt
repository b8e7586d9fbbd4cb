package app.consent

import app.logging.Logger2

/** Consent hook of the event router: writes the consent event's payload to the debug log. */
object ConsentHelper {

    @JvmStatic
    fun handle(value: Any?) {
        Logger2.debug("ConsentHelper: consent event " + value)
    }
}
