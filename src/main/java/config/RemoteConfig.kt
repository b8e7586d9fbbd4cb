package config

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AppContextHolder

/** The app's remote settings, read from the local copy of the last fetched values (file [PREFS_NAME]); nothing is fetched. */
object RemoteConfig {

    const val PREFS_NAME: String = "remote_config"

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    @JvmStatic
    fun instance(): RemoteConfig = this

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun ensureLoaded() {
        getPrefs(AppContextHolder.get())
    }

    @JvmStatic
    fun isInitialized(context: Context): Boolean = getPrefs(context).all.isNotEmpty()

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
