package v6

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/**
 * The hooks of the ad log (TestDeviceConfig.callbacks, of [kind] 2): the splash screen sets the
 * log and error listeners, BaseApp the event logger. Each is optional.
 */
class AdCallbacks(@JvmField val kind: Int) {

    /** Gets each ad log line (TestDeviceConfig.logAd) with its context. */
    @JvmField
    var logListener: ((Context, String) -> Unit)? = null

    /** Gets each ad error (TestDeviceConfig.logError). */
    @JvmField
    var errorListener: ((Context?, Throwable) -> Unit)? = null

    /** Gets each ad event as JSON, to be written on (EventLogWriter). */
    @JvmField
    var eventLogger: ((JSONObject) -> Unit)? = null

    /** Gets each ad revenue event (BaseAdManager.reportPaidEvent) as the bundle sent to Firebase. */
    @JvmField
    var bundleCallback: ((Context, Bundle) -> Unit)? = null

    /** The revenue reporter's name for [eventLogger]: the same event as JSON. */
    var jsonCallback: ((JSONObject) -> Unit)?
        get() = eventLogger
        set(value) {
            eventLogger = value
        }

    /** The splash screen's name for [logListener]. */
    var primary: ((Context, String) -> Unit)?
        get() = logListener
        set(value) {
            logListener = value
        }

    /** The splash screen's name for [errorListener]. */
    var secondary: ((Context?, Throwable) -> Unit)?
        get() = errorListener
        set(value) {
            errorListener = value
        }
}
