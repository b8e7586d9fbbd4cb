package startup

import android.content.Context
import app.analytics.AppContextHolder

/** Makes sure the application context is at hand for code running outside an activity. */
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
