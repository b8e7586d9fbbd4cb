/*
 * Decides once whether the user counts as new and stores the answer as a "true" or "false"
 * preference. It returns early when the splash already holds a non-empty value. Otherwise it
 * lazily loads the start index from the saved user-status JSON into StartIndexStore, and it marks
 * the user as new when that index is 1 or less.
 */
package app.ui2

import android.text.TextUtils
import app.analytics.AppContextHolder
import text.Strings
import app.util2.StartIndexStore
import org.json.JSONException
import org.json.JSONObject
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.activity.ActivitySplash
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SetIsNewUserCoroutine(private val splash: ActivitySplash, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    suspend fun run() {
        val result = splash.loadIsNewUser()
        if (result != "") {
            return
        }
        val app = AppContextHolder.getContext()
        val prefKey = Strings.decode("", "")
        val app2 = AppContextHolder.getContext()
        val state = StartIndexStore.state
        if (state == null) {
            val startIndex = StartIndexStore.StartIndexState()
            val userStatusJson = SharedPrefsHelper.getString2(app2, "app_user_status", "")
            if (!TextUtils.isEmpty(userStatusJson)) {
                try {
                    val json = JSONObject(userStatusJson)
                    // optInt returns 0 for a missing key, so {} gives index 0 and a stored "true".
                    // A JSON parse error keeps the StartIndexState default.
                    startIndex.startIndex = json.optInt("startIndex")
                } catch (e: JSONException) {
                }
            }
            // Caches the state so that later reads skip the preference parse.
            StartIndexStore.state = startIndex
        }
        val state2 = StartIndexStore.state
        val startIndexValue = if (state2 != null) state2.startIndex else 0
        SharedPrefsHelper.putString3(
            app, 
            prefKey, 
            (startIndexValue <= 1).toString()
        )
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
