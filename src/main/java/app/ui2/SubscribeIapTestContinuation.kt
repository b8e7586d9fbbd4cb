package app.ui2

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SubscribeIapTestContinuation : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val value = SharedPrefsHelper.getString2(
            AppContextHolder.appContext(),
            Strings.get("", ""),
            ""
        )
        return value == Strings.get("", "")
    }
}

// The block sendIapTestEvent runs on the IO dispatcher: whether this user is in the purchase page test.
class IapTestEventHelper(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = SubscribeIapTestContinuation()()
}
