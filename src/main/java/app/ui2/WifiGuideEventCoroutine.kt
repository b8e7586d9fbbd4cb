/*
 * Logs two analytics events for the guide answer. The first is named by FeatureFlags.isEnabled,
 * and the second uses a fixed name. Each carries its own value chosen by confirmed.
 */
package app.ui2

import app.prefs.PreferenceKeys as FeatureFlags
import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings

fun sendNewUserGuideEvent(confirmed: Boolean) {
    val suffix = if (FeatureFlags.isEnabled()) Strings.decode("", "") else Strings.decode("", "")
    val context = AppContextHolder.getContext()
    val status = if (confirmed) Strings.decode("", "") else Strings.decode("", "")
    Analytics.logEvent(context, suffix, status)
    Analytics.logEvent(
        AppContextHolder.getContext(),
        Strings.decode("", ""),
        if (confirmed) Strings.decode("", "") else Strings.decode("", "")
    )
}
