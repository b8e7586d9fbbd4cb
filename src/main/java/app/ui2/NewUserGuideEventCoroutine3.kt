/*
 * Logs a new-user guide analytics event when no bundle is given, and wraps that call in a suspend
 * block that takes a CoroutineScope.
 */
package app.ui2

import app.analytics.Analytics
import app.analytics.AppContextHolder
import android.os.Bundle
import app.prefs.PreferenceKeys as AppConfig
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun sendNewUserGuideEvent(param: Bundle?) {
    // A non-null bundle means nothing is logged at all.
    if (param == null) {
        val encodedName: String
        val nameKey: String
        // The AppConfig flag picks which encoded name and key pair is decoded into the event name.
        if (AppConfig.isEnabled()) {
            encodedName = ""
            nameKey = ""
        } else {
            encodedName = ""
            nameKey = ""
        }
        val eventName = Strings.decode(encodedName, nameKey)
        Analytics.logEvent(AppContextHolder.get(), eventName, Strings.decode("", ""))
    }
}

// The block NewUserSearchDeviceActivity launches when it is created.
class NewUserGuideEventCoroutine3(
    private val bundle: Bundle?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is not kept; invoking the block just calls sendNewUserGuideEvent
     * with the stored bundle.
     */
    override suspend fun invoke(scope: CoroutineScope) = sendNewUserGuideEvent(bundle)
}
