package config

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AppContextHolder

/**
 * The app's remote settings (feature switches, ad limits and the like), read as the remote config
 * service would hand them over: from the local copy of the last fetched values. No remote config
 * service is reached from this build, so nothing is fetched and every read gets its default,
 * unless a value was put in the local copy (file [PREFS_NAME]) beforehand.
 */
object RemoteConfig {

    const val PREFS_NAME: String = "remote_config"

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    @JvmStatic
    fun instance(): RemoteConfig = this

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Opens the local copy, so that the reads that follow find it loaded (AdDispatcher, as ConfigStore). */
    @JvmStatic
    fun ensureLoaded() {
        getPrefs(AppContextHolder.get())
    }

    /** Whether any values were ever fetched into the local copy. */
    @JvmStatic
    fun isInitialized(context: Context): Boolean = getPrefs(context).all.isNotEmpty()

    /** The value of [key] (in [namespace] if one is given) as a number, or [defaultValue]. */
    @JvmStatic
    fun getInt(context: Context, namespace: String?, key: String, defaultValue: Int): Int {
        val value = getPrefs(context).all[fullKey(namespace, key)] ?: return defaultValue
        return when (value) {
            is Int -> value
            is Long -> value.toInt()
            else -> value.toString().trim().toIntOrNull() ?: defaultValue
        }
    }

    @JvmStatic
    fun getString(context: Context, namespace: String?, key: String, defaultValue: String): String {
        val value = getPrefs(context).all[fullKey(namespace, key)] ?: return defaultValue
        return value.toString()
    }

    @JvmStatic
    fun getString(key: String?, defaultValue: String): String =
        getString(AppContextHolder.get(), null, key ?: "", defaultValue)

    @JvmStatic
    fun getRemoteString(key: String, defaultValue: String): String = getString(key, defaultValue)

    private fun fullKey(namespace: String?, key: String): String =
        if (namespace.isNullOrEmpty()) key else namespace + key
}
