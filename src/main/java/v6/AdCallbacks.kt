package v6

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/** The hooks of the ad log: log and error listeners and the event logger, each optional. */
class AdCallbacks(@JvmField val kind: Int) {

    @JvmField
    var logListener: ((Context, String) -> Unit)? = null

    @JvmField
    var errorListener: ((Context?, Throwable) -> Unit)? = null

    @JvmField
    var eventLogger: ((JSONObject) -> Unit)? = null

    /** Gets each ad revenue event (BaseAdManager.reportPaidEvent) as the bundle sent to Firebase. */
    @JvmField
    var bundleCallback: ((Context, Bundle) -> Unit)? = null

    var jsonCallback: ((JSONObject) -> Unit)?
        get() = eventLogger
        set(value) {
            eventLogger = value
        }

    var primary: ((Context, String) -> Unit)?
        get() = logListener
        set(value) {
            logListener = value
        }

    var secondary: ((Context?, Throwable) -> Unit)?
        get() = errorListener
        set(value) {
            errorListener = value
        }
}
