/*
 * Writes a preference flag from a region and language check, and wraps that check in a suspend
 * lambda class that ignores its scope.
 */
package app.ui

import app.analytics.AppContextHolder
import app.language.MultiLanguageUtil
import text.Strings as StringDecoder
import app.language.RegionResolver as Codec
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun canShowMatchesTab() {
    // Either mismatch writes false and returns early, so true is written only when both the stored
    // region key and the current language code equal their decoded constants.
    if (StringDecoder.decode("", "") != Codec.readKey(AppContextHolder.context()) || StringDecoder.decode("", "") != MultiLanguageUtil.getCurrentLanguage(AppContextHolder.context()).code) {
        SharedPrefsHelper.putBoolean2(AppContextHolder.context(), StringDecoder.decode("", ""), false)
        return
    }
    SharedPrefsHelper.putBoolean2(
        AppContextHolder.context(), StringDecoder.decode("", ""), true)
}

// The block WelcomeFragment launches when the guide ends.
class CanShowMatchesTabCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = canShowMatchesTab()
}
