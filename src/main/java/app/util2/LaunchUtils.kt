package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Starting activities without crashing, and the app's version text. */
object LaunchUtils {

    // Starts the activity of the intent; nothing happens when no activity handles it.
    @JvmStatic
    fun launch(context: Context?, intent: Intent): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return false
        }
        return try {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: SecurityException) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun start(context: Context?, intent: Intent): Boolean = launch(context, intent)

    // The installed version name, e.g. "1.2.3"; empty when it cannot be read.
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    // The version as the settings page shows it, e.g. "V 1.2.3".
    @JvmStatic
    fun getDisplayText(context: Context): String = "V " + getVersionName(context)

    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
