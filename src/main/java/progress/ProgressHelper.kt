package progress

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity

/** The app's one blocking progress dialog, shown while a remote is saved. */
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
