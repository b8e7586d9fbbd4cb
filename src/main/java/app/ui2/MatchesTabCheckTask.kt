/*
 * Reads a boolean flag from shared preferences with the application context, defaulting to false
 * when it is absent. The class wraps that read as a suspend lambda taking a CoroutineScope.
 */
package app.ui2

import app.analytics.AppContextHolder
import text.Strings as ReductStr
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope

suspend fun matchesTabCheckTask(): Boolean {
    return SharedPrefsHelper.getBoolean2(AppContextHolder.getContext(), ReductStr.get("", ""), false)
}

// The block MainMatchesTabContinuation runs in the background.
class MatchesTabCheckTask : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = matchesTabCheckTask()
}
