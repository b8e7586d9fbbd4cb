/*
 * Coroutine block that stores true for a fixed preference key using the application context; the
 * completion argument is accepted but not kept.
 */
package app.ui2

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MainActivityContinuation(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedPrefsHelper.putBoolean2(
            AppContextHolder.appContext(),
            Strings.get("", ""),
            true
        )
    }
}
