package app.ui2

import app.analytics.AppContextHolder
import text.Strings as ReductStr
import prefs.SharedPrefsHelper

suspend fun matchesTabCheckTask(): Boolean {
    return SharedPrefsHelper.getBoolean2(AppContextHolder.getContext(), ReductStr.get("", ""), false)
}
