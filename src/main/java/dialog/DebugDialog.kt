package dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Build

/** Debug info dialog: the device and system the app runs on, with an OK button. */
class DebugDialog(private val activity: Activity) {

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        val info = "${Build.MANUFACTURER} ${Build.MODEL}\nAndroid ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
        AlertDialog.Builder(activity)
            .setTitle("Debug")
            .setMessage(info)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
