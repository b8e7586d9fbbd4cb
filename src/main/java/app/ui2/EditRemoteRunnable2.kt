/*
 * Acts for EditRemoteActivity according to a result code: code 0 shows a short invalid_item toast,
 * and any other code refills the activity's form.
 */
package app.ui2

import android.widget.Toast
import app.util2.ToastPatcher
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.EditRemoteActivity

class EditRemoteRunnable2(
    val activity: EditRemoteActivity,
    val code:Int
) : Runnable {
    override fun run() {
        when(code){
            0 -> {
                val text = activity.getString(R.string.invalid_item)
                try {
                    val toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
                    // The toast is passed to ToastPatcher before it is shown. A failure while
                    // creating or showing it is printed rather than thrown.
                    ToastPatcher.hookToastHandler(toast)
                    toast.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // 更新表单内容
                activity.populateForm()
            }
        }
    }
}
