package app.prefs

import android.content.Context
import app.analytics.AppContextHolder
import config.RemoteConfig
import text.Strings

/**
 * The remote flag that picks the variant of the new-user guide events. Its name was a hidden
 * string; with no remote config service here it reads the default (not set).
 */
object PreferenceKeys {

    @JvmField
    val key: String = Strings.decode("", "")

    @JvmStatic
    fun isFlagSet(): Boolean = isFlagSet(AppContextHolder.get())

    @JvmStatic
    fun isFlagSet(context: Context): Boolean = RemoteConfig.getInt(context, null, key, 0) == 1

    /** The name other screens read the same flag by (FeatureFlags, AppConfig). */
    @JvmStatic
    fun isEnabled(): Boolean = isFlagSet()

    /** The name new-user page 1 reads the same flag by. */
    @JvmStatic
    fun isVariantEnabled(): Boolean = isFlagSet()

    /** Names of the remote value that says whether the custom launcher icon is used (hidden strings). */
    @JvmField
    val ICON_KEY: String = Strings.decode("", "")

    @JvmField
    val ICON_PREF_KEY: String = Strings.decode("", "")
}
