/*
 * Stores a permission flag in shared preferences. RefreshCoroutine wraps that write as a suspend
 * block that ignores its scope argument, so it can be launched from a coroutine.
 */
package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SetLastHasPermissionAction(private val hasPermission: Boolean) {
    fun run() {
        SharedPrefsHelper.putBoolean2(AppContextHolder.context(), Strings.decode("", ""), hasPermission)
    }
}

// The block needAutoRefreshData launches when the exact-alarm permission changed: stores the new state.
internal class RefreshCoroutine(
    private val hasPermission: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetLastHasPermissionAction(hasPermission).run()
}
