package app.ui2

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/** The "Reset" button of the debug reset dialog: wipes all of the app's data and settings. */
class DebugResetConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = (dialog as? Dialog)?.context ?: return
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        manager?.clearApplicationUserData()
    }
}
