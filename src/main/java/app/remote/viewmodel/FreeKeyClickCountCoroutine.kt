package app.remote.viewmodel

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings

@Suppress("SpellCheckingInspection")
internal suspend fun RemoteControlViewModel.getFreeKeyClickCounts() =
    SharedPrefsHelper.getInt(
        AppContextHolder.getContext(),
        0,
        Strings.decode("", ""))
