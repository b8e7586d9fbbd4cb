package webview

import android.app.Activity
import android.webkit.WebSettings

/** Loads the WebView provider once, before a screen needs it; a device without a working WebView is left alone. */
object WebViewInterface {
    @JvmStatic
    fun setup(activity: Activity) {
        try {
            WebSettings.getDefaultUserAgent(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
