/*
 * Runs as a coroutine body that writes one boolean to SharedPrefsHelper. The value is true when
 * the resolved region and the current language code both equal their decoded expected values, and
 * false otherwise. Each run recomputes the value and overwrites it.
 */
package app.ui2

import app.analytics.AppContextHolder
import app.language.MultiLanguageUtil
import text.Strings
import app.language.RegionResolver as Codec
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MatchesTabCoroutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    fun run() {
        val resolved = Codec.resolve(AppContextHolder.get())
        val expectedValue = Strings.decode("", "")

        // Both checks must pass; a matching region with a different language code falls through
        // and writes false.
        if (resolved == expectedValue) {
            val lang = MultiLanguageUtil.getCurrentLanguage(AppContextHolder.get())
            val code = lang.code
            val expectedCode = Strings.decode("", "")

            if (code == expectedCode) {
                // The early return keeps the false write below from overwriting this true.
                SharedPrefsHelper.putBoolean(AppContextHolder.get(), Strings.decode("", ""), true)
                return
            }
        }

        SharedPrefsHelper.putBoolean(AppContextHolder.get(), Strings.decode("", ""), false)
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
