package dialog

import android.content.DialogInterface

/** Closes a dialog that the user cancelled. */
class CancelDialogListener : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
