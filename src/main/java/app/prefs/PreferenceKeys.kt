package app.prefs

import android.content.Context
import app.analytics.AppContextHolder
import config.RemoteConfig
import text.Strings

/** The remote flag that picks the variant of the new-user guide events; with no remote config it is not set. */
object PreferenceKeys {

    @JvmField
    val key: String = Strings.decode("", "")

    @JvmStatic
    fun isFlagSet(): Boolean = isFlagSet(AppContextHolder.get())

    @JvmStatic
    fun isFlagSet(context: Context): Boolean = RemoteConfig.getInt(context, null, key, 0) == 1

    @JvmStatic
    fun isEnabled(): Boolean = isFlagSet()

    @JvmStatic
    fun isVariantEnabled(): Boolean = isFlagSet()

    /** Names of the remote value that says whether the custom launcher icon is used (hidden strings). */
    @JvmField
    val ICON_KEY: String = Strings.decode("", "")

    @JvmField
    val ICON_PREF_KEY: String = Strings.decode("", "")
}
