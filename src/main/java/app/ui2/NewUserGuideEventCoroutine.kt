package app.ui2

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.prefs.PreferenceKeys
import text.Strings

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
