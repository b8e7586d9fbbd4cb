package splash

import app.analytics.AppContextHolder
import app.util2.StartIndexStore
import kotlinx.coroutines.CoroutineScope
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.activity.ActivitySplash
import text.Strings
import kotlin.coroutines.Continuation

/** Records once whether this user was new when the in-app purchase test began. */
class ClearDialog(
    private val splash: ActivitySplash,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stored = splash.loadIapTestNewUser()
        if (stored != "") {
            return
        }
        val context = AppContextHolder.get()
        SharedPrefsHelper.putString3(
            context,
            Strings.decode("", ""),
            StartIndexStore.isFirstRun(context).toString()
        )
    }
}
