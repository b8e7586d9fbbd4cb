package app.ui

import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/** Settings of the in-app browser that only Android 10 (Q) and later have. */
object WebSettingsHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configure(settings: WebSettings) {
        settings.forceDark = WebSettings.FORCE_DARK_OFF
    }
}
