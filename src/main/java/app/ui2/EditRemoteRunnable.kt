/*
 * Runs one of two UI actions on the edit-remote screen, chosen by kind: 0 shows a short toast
 * saying remote refresh is unavailable, and any other value pins the profile container's height.
 */
package app.ui2

import android.widget.Toast
import app.binding.ProfileScreenBinding
import app.util2.ToastPatcher
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.EditRemoteActivity

internal class EditRemoteRunnable(private val activity: EditRemoteActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val text = activity.getString(R.string.remote_refresh_unavailable)
                try {
                    val toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
                    // The toast goes through ToastPatcher.hookToastHandler before show(); an
                    // exception from creating or showing it is only printed.
                    ToastPatcher.hookToastHandler(toast)
                    toast.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val container = (activity.binding as ProfileScreenBinding).container
                // A height of 0 means the container has not been laid out yet, so nothing is
                // written; otherwise the current pixel height, e.g. 640, becomes its fixed layout
                // height.
                if (container.height > 0) container.layoutParams.height = container.height
            }
        }
    }
}
