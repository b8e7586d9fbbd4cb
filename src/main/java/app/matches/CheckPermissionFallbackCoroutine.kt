package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper

private suspend fun MatchesViewModel.checkPermissionFallback(): Boolean {
    return SharedPrefsHelper.getBoolean2(AppContextHolder.getApplicationContext(), Strings.decode("", ""), false)
}
