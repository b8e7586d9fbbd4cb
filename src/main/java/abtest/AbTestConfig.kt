package abtest

import app.analytics.AppContextHolder
import config.RemoteConfig

/** This install's A/B test group: the test's value in the remote config's local copy, or null while none was fetched. */
object AbTestConfig {
    @JvmStatic
    fun getValue(key: AbTestKey): String? {
        val context = AppContextHolder.get()
        if (!RemoteConfig.getPrefs(context).contains(key.key)) return null
        return RemoteConfig.getString(context, null, key.key, "")
    }
}
