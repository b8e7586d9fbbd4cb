/*
 * Reads a start index from a JSON string in shared preferences and caches the result in state.
 * isFirstRun reports true while that index is at most one.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import prefs.SharedPrefsHelper

internal object StartIndexStore {

    @JvmField
    var state: StartIndexState? = null

    class StartIndexState
    {
        @JvmField
        var startIndex = 0
    }

    fun loadState(context: Context?): StartIndexState
    {
        val state = StartIndexState()

        if (context == null) {
            return state
        }

        val data = SharedPrefsHelper.getString2(context, "app_user_status", "")?: ""

        // A missing or empty value, JSON that fails to parse, or an absent key leaves startIndex
        // at 0.
        if (!TextUtils.isEmpty(data)) {
            try {
                val jsonObject = JSONObject(data)
                state.startIndex = jsonObject.optInt("startIndex")
            } catch (ignore: JSONException) {
            }
        }

        return state
    }

    fun isFirstRun(context: Context): Boolean
    {
        // The state is loaded only once; later calls use the cached value even if the preference
        // changes.
        if (state == null) {
            state = loadState(context)
        }

        val start = state?.startIndex ?: 0

        // For example, an index of 0 or 1 gives true, and 2 gives false.
        return start <= 1
    }
}
