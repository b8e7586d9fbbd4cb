package app.ui2

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings
import config.PreferenceKeys
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

internal suspend fun sendNewUserGuideEvent(bundle: Bundle?, activity: SubscribeNewUserTestBPage1Activity) {
    if (bundle == null) {
        if (activity.isExpectedSource()) {
            val eventName = if (PreferenceKeys.isVariantEnabled()) {
                Strings.decode("GGUYdT1lFl9RdQxkU19yXzFlB3Q=", "HKvoNdiV")
            } else {
                Strings.decode("OmUndQJlKF8KdRBkLl9C", "AF7uhc6S")
            }
            Analytics.logEvent(AppContextHolder.getContext(), eventName, Strings.decode("NQ==", "PedsagsR"))
        }
    }
}
