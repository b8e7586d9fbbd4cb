/*
 * Runnable result handler for EditRemoteActivity: code 0 scrolls the list to the activity's
 * matchIndex, and any other code shows a short try-again toast.
 */
package app.ui2

import android.widget.Toast
import smart.tv.remote.control.roku.R
import app.util2.ToastPatcher
import smart.tv.remote.control.roku.activity.EditRemoteActivity

class EditRemoteTask(val activity: EditRemoteActivity, val code: Int) : Runnable {
    override fun run() {
        // Only 0 counts as success; codes such as 1 or -1 both fall through to the toast branch.
        when (code) {
            0 -> {
                activity.scrollToIndex(activity.matchIndex, true)
            }

            else -> {
                val message = activity.getString(R.string.try_again)

                try {
                    val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)

                    // Pass object to hook method
                    ToastPatcher.hookToastHandler(toast)

                    toast.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
