package progress

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity

/**
 * The one blocking progress dialog of the app: EditRemoteActivity shows it while it saves a
 * remote, and the save's end ([dismiss]) takes it down again.
 */
object ProgressHelper {
    @Suppress("DEPRECATION")
    private var dialog: ProgressDialog? = null

    @Suppress("DEPRECATION")
    @JvmStatic
    fun show(activity: FragmentActivity) {
        dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        dialog = ProgressDialog(activity).apply {
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog = null
    }
}
