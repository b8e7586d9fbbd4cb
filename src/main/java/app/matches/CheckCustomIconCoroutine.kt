package app.matches

import app.prefs.KeysFetcher
import app.prefs.PreferenceKeys
import text.Strings

suspend fun MatchesViewModel.checkShowCustomIcon(): Boolean {
    PreferenceKeys.ICON_KEY
    return try {
        Strings.get("", "") == KeysFetcher.instance().getString(PreferenceKeys.ICON_PREF_KEY, Strings.get("", ""))
    } catch (e: Exception) {
        false
    }
}
