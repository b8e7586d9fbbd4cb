package app.ui2

import app.config.FeatureFlags
import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity

fun sendNewUserEvent(activity: NewUserSearchDeviceActivity, event: String) {
    if (activity.restoredState) {
        return
    }
    activity.restoredState = true
    Analytics.logEvent(
        AppContextHolder.getContext(),
        if (FeatureFlags.isEnabled()) Strings.decode("HmU/dTJlFF8mdTFkMl80XxFlJXQ=", "sinuCsbh") else Strings.decode("OmUndQJlKF8KdRBkLl9C", "Fx0uZDzq"),
        event
    )
}
