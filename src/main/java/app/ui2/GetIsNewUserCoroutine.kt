package app.ui2

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings

internal suspend fun getIsNewUser(): String? {
    val context = AppContextHolder.getContext()
    return SharedPrefsHelper.getString2(context, Strings.decode("", ""), "")
}
