package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import smart.tv.remote.control.roku.R

/** Shown when the TV refuses the connection (error 404): allow control by mobile apps in the TV's network settings. */
class InfoDialog2(activity: Activity) : AlertDialog(activity) {
    init {
        setMessage(activity.getString(R.string.faq_content_05))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok)) { _, _ ->
            dismiss()
        }
    }
}
