package app.consent

import app.logging.Logger2

/**
 * Consent hook of the event router (app.events.RouterCallback.onStateChanged): records the consent
 * event's payload it is handed in the debug log.
 */
object ConsentHelper {

    @JvmStatic
    fun handle(value: Any?) {
        Logger2.debug("ConsentHelper: consent event " + value)
    }
}
