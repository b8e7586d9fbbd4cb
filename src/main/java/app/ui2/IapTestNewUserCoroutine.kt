/*
 * Suspend lambda that reads one string through SharedPrefsHelper.getString2, using the
 * AppContextHolder context, a decoded key and an empty default. The scope overload only delegates,
 * and completion is not stored.
 */
package app.ui2

import app.analytics.AppContextHolder
import text.Strings as StringDecoder
import prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class IapTestNewUserCoroutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> String {
    suspend operator fun invoke() : String {
        return SharedPrefsHelper.getString2(
            AppContextHolder.get(),
            StringDecoder.decode("", ""),
            ""
        )
    }

    override suspend fun invoke(scope: CoroutineScope): String = invoke()
}
