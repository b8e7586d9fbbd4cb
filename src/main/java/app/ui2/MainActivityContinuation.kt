package app.ui2

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings

class MainActivityContinuation : suspend () -> Unit {
    override suspend fun invoke() {
        SharedPrefsHelper.putBoolean2(
            AppContextHolder.appContext(),
            Strings.get("", ""),
            true
        )
    }
}
