/*
 * Logs one analytics event only when savedInstanceState is null, which means a fresh start rather
 * than a restore. PreferenceKeys.isFlagSet() picks which of two event names is sent, and the event
 * is logged with the application context.
 */
package app.ui2

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.prefs.PreferenceKeys
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun newUserGuideEventCoroutine(savedInstanceState: Bundle?) {
    savedInstanceState ?: run {
        val eventName = if (PreferenceKeys.isFlagSet()) {
            Strings.decode("", "1NwioDQ7")
        } else {
            Strings.decode("", "")
        }
        val appContext = AppContextHolder.getAppContext()
        Analytics.logEvent(appContext, eventName, Strings.decode("", ""))
    }
}

// The block the splash launches on its first start.
class NewUserGuideEventCoroutine(
    private val savedInstanceState: Bundle?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and all the work happens in the top-level function.
     */
    override suspend fun invoke(scope: CoroutineScope) = newUserGuideEventCoroutine(savedInstanceState)
}
