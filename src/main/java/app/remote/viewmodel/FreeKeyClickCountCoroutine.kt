/*
 * Reads an integer count from shared preferences through the app-wide context, passing 0 and a
 * decoded key, with a wrapper class whose run just calls the reader.
 */
package app.remote.viewmodel

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings
import kotlin.coroutines.Continuation

@Suppress("SpellCheckingInspection")
internal suspend fun getFreeKeyClickCounts() =
    SharedPrefsHelper.getInt(
        AppContextHolder.getContext(),
        0,
        Strings.decode("", ""))

internal class FreeKeyClickCountCoroutine(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    suspend fun run() = getFreeKeyClickCounts()
}
