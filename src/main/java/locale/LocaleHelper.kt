package locale

import android.app.Activity
import android.text.TextUtils

/** Lays a screen out in the direction of the app's language (right-to-left for Arabic, Hebrew, ...). */
object LocaleHelper {
    @JvmStatic
    fun setLangValues(activity: Activity) {
        val locales = activity.resources.configuration.locales
        if (locales.isEmpty) {
            return
        }
        activity.window.decorView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(locales[0])
    }
}
