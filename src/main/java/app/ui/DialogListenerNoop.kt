package app.ui

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class DialogListenerNoop : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
