package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun checkLastHasPermission(): Boolean {
    return SharedPrefsHelper.getBoolean2(AppContextHolder.getApplicationContext(), Strings.decode("", ""), false)
}

// The block needAutoRefreshData reads on the IO dispatcher: whether exact alarms were allowed when last checked.
internal class AutoRefreshStateLoader(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = checkLastHasPermission()
}
