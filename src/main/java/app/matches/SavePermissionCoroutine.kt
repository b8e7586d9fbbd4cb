package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope

private suspend fun savePermission() {
    SharedPrefsHelper.putBoolean2(AppContextHolder.getApplicationContext(), Strings.decode("", ""), true)
}

// The block handleClickNotificationIcon runs in the background before it asks for the system setting.
internal class SavePermissionCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = savePermission()
}
