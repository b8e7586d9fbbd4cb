package app.ui2

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings

class SubscribeIapTestContinuation : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val value = SharedPrefsHelper.getString2(
            AppContextHolder.appContext(),
            Strings.get("", ""),
            ""
        )
        return value == Strings.get("", "")
    }
}
