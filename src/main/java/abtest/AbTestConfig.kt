package abtest

import app.analytics.AppContextHolder
import config.RemoteConfig

/**
 * The group this install was put in for an A/B test: the test's value in the remote config's
 * local copy, or null while none was fetched (the page then shows its default form).
 */
object AbTestConfig {
    @JvmStatic
    fun getValue(key: AbTestKey): String? {
        val context = AppContextHolder.get()
        if (!RemoteConfig.getPrefs(context).contains(key.key)) return null
        return RemoteConfig.getString(context, null, key.key, "")
    }
}
