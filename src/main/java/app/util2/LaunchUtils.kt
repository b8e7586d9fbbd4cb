package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Starting activities without crashing, and the app's version text. */
object LaunchUtils {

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

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getDisplayText(context: Context): String = "V " + getVersionName(context)

    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
