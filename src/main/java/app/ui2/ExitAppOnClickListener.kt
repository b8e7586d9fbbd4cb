/*
 * Dialog handler on ActivitySplash that dismisses the dialog, finishes the activity and then ends
 * the process.
 */
package app.ui2

import android.content.DialogInterface
import android.os.Process
import smart.tv.remote.control.roku.activity.ActivitySplash

class ExitAppOnClickListener(
    val activity: ActivitySplash
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        activity.finish()

        // Killing the process normally ends execution here; the throw runs only if System.exit
        // returns, and its catch just prints it.
        try {
            Process.killProcess(Process.myPid())
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
