package helpers

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for permissions, or runs [onGranted] at once when they are held. */
object AccessHelper {
    const val REQUEST_CODE = 4100

    fun request(activity: Activity, permissions: Array<String>, onGranted: () -> Unit) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != 0 }
        if (missing.isEmpty()) onGranted() else ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }
}
