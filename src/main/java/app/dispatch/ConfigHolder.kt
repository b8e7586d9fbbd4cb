package app.dispatch

import android.util.Log

/**
 * One class for several small callbacks, told apart by [kind]:
 * - 2: the debug analytics tracker (Analytics.tracker) BaseApp installs when analytics debugging
 *   is on; it gets each event with its parameters, flattened as "key:value__", and logs them.
 */
class ConfigHolder(@JvmField val kind: Int) {

    /** Kind 2: logs [eventName] with [params]. */
    fun log(eventName: String, params: String) {
        Log.d(TAG, "$eventName $params")
    }

    /** Kind 2: the name other callers log an event under. */
    fun logEvent(eventName: String, params: String) {
        log(eventName, params)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
