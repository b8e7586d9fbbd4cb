package app.dispatch

import android.util.Log
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener

/**
 * One class for several small callbacks, told apart by [kind]:
 * - 2: the debug analytics tracker (Analytics.tracker) BaseApp installs when analytics debugging
 *   is on; it gets each event with its parameters, flattened as "key:value__", and logs them.
 * - 10: the listener DebugActivity's ad inspector reports its closing to.
 */
class ConfigHolder(@JvmField val kind: Int) : OnAdInspectorClosedListener {

    /** Kind 2: logs [eventName] with [params]. */
    fun log(eventName: String, params: String) {
        Log.d(TAG, "$eventName $params")
    }

    /** Kind 2: the name other callers log an event under. */
    fun logEvent(eventName: String, params: String) {
        log(eventName, params)
    }

    /** Kind 10: the ad inspector closed; an error it closed with goes to the log. */
    override fun onAdInspectorClosed(error: AdInspectorError?) {
        if (error != null) {
            Log.w("AdInspector", "Ad inspector closed with an error: " + error.message)
        }
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
