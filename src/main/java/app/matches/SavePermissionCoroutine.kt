package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper

private suspend fun MatchesViewModel.savePermission() {
    SharedPrefsHelper.putBoolean2(AppContextHolder.getApplicationContext(), Strings.decode("", ""), true)
}
