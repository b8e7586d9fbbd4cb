package webview

import android.app.Activity
import android.webkit.WebSettings

/**
 * Gets the system WebView ready before a screen needs it (AudioFragment calls it when its view is
 * ready): asking for the default user agent loads the WebView provider once, so the first banner
 * or page does not pay for it. A device without a working WebView is left alone.
 */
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
