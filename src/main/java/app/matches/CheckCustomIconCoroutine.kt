/*
 * Compares a remote-config string with an expected value to decide on a custom icon, and exposes
 * that check as a suspend function object that takes a coroutine scope and ignores it.
 */
package app.matches

import config.RemoteConfig as KeysFetcher
import app.prefs.PreferenceKeys
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun checkShowCustomIcon(): Boolean {
    PreferenceKeys.ICON_KEY
    return try {
        Strings.get("", "") == KeysFetcher.instance().getString(PreferenceKeys.ICON_PREF_KEY, Strings.get("", ""))
    } catch (e: Exception) {
        // Any exception during the lookup counts as no custom icon.
        false
    }
}

// The block changeToUseCustomIcon reads on the IO dispatcher.
internal class UseCustomIconLoader(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = checkShowCustomIcon()
}
