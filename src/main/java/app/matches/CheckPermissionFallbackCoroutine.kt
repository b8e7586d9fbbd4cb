/*
 * Reads a stored boolean through SharedPrefsHelper under a decoded key, with false passed as the
 * fallback argument; CheckPermissionFallbackCoroutine wraps that read as a suspend block and
 * ignores its scope.
 */
package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope

private suspend fun checkPermissionFallback(): Boolean {
    return SharedPrefsHelper.getBoolean2(AppContextHolder.getApplicationContext(), Strings.decode("", ""), false)
}

// The block handleClickNotificationIcon runs in the background.
internal class CheckPermissionFallbackCoroutine : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = checkPermissionFallback()
}
