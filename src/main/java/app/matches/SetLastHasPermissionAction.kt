package app.matches

import app.analytics.AppContextHolder
import text.Strings
import prefs.SharedPrefsHelper

class SetLastHasPermissionAction(private val hasPermission: Boolean) {
    fun run() {
        SharedPrefsHelper.putBoolean2(AppContextHolder.context(), Strings.decode("", ""), hasPermission)
    }
}
