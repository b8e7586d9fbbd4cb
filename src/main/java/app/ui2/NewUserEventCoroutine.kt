/*
 * Logs at most one analytics event per NewUserSearchDeviceActivity instance, guarded by the
 * activity's restoredState flag. The event name is chosen by FeatureFlags.isEnabled and the value
 * is the given event. NewUserEventCoroutine wraps the same call as a suspend block taking a
 * CoroutineScope.
 */
package app.ui2

import app.prefs.PreferenceKeys as FeatureFlags
import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun sendNewUserEvent(activity: NewUserSearchDeviceActivity, event: String) {
    if (activity.restoredState) {
        return
    }
    // Set before logging, so any later call on the same activity returns early.
    activity.restoredState = true
    Analytics.logEvent(
        AppContextHolder.getContext(),
        if (FeatureFlags.isEnabled()) Strings.decode("HmU/dTJlFF8mdTFkMl80XxFlJXQ=", "sinuCsbh") else Strings.decode("OmUndQJlKF8KdRBkLl9C", "Fx0uZDzq"),
        event
    )
}

// The block NewUserSearchDeviceActivity launches when it shows a result page.
class NewUserEventCoroutine(
    private val activity: NewUserSearchDeviceActivity,
    private val event: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendNewUserEvent(activity, event)
}
