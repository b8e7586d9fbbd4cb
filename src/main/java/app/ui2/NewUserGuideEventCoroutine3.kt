package app.ui2

import app.analytics.Analytics
import app.analytics.AppContextHolder
import android.os.Bundle
import config.AppConfig
import text.Strings

suspend fun sendNewUserGuideEvent(param: Bundle?) {
    if (param == null) {
        val encodedName: String
        val nameKey: String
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
