/*
 * Suspending task that logs onboarding analytics events for MainActivity, and only when the bundle
 * passed in is null. A first event is logged for users who arrived through the flagged intent or
 * are new. New users then get one of two further events, chosen by whether the guide flag is set
 * in preferences.
 */
package app.ui2

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.prefs.PreferenceKeys
import text.Strings
import kotlinx.coroutines.CoroutineScope
import smart.tv.remote.control.roku.activity.MainActivity

class NewUserGuideEventCoroutine2(
    private val bundle: Bundle?,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bundle == null) {
        // A missing intent or a missing extra both count as false because of the == true
        // comparison.
        val fromOnboard = activity.intent?.getBooleanExtra(MainActivity.EXTRA_FLAG, false) == true
        // If the launch carried the flag and the user is also new, the event is still logged only
        // once.
        if (fromOnboard || activity.isNewUser()) {
            Analytics.logEvent(
                AppContextHolder.get(),
Strings.decode("", ""),
Strings.decode("", "")
            )
        }
        // The flag is read even when the user is not new, but it only matters inside the new-user
        // branch below.
        val hadViewedGuide = PreferenceKeys.isFlagSet()
        if (activity.isNewUser()) {
            if (hadViewedGuide) {
                Analytics.logEvent(
                    AppContextHolder.get(),
Strings.decode("", ""),
Strings.decode("", "")
                )
            } else {
                Analytics.logEvent(
                    AppContextHolder.get(),
Strings.decode("", ""),
Strings.decode("", "")
                )
            }
        }
        }
    }
}
