package app.ui2

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun getIsNewUser(): String? {
    val context = AppContextHolder.getContext()
    return SharedPrefsHelper.getString2(context, Strings.decode("", ""), "")
}

// The block ActivitySplash.loadIsNewUser runs on the IO dispatcher: the stored new-user flag, "" when unset.
class GetIsNewUserCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = getIsNewUser() ?: ""
}
