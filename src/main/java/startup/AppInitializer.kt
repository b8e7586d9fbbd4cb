package startup

import android.content.Context
import app.analytics.AppContextHolder

/**
 * Makes sure the application context is at hand (AppContextHolder) for code running outside an
 * activity: the background service and the Fire TV keyboard's request call it before they start.
 */
object AppInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = context.applicationContext ?: context
        }
    }

    @JvmStatic
    fun init(context: Context) = initialize(context)
}
