package app.dialog

import android.app.Dialog
import android.view.KeyEvent
import smart.tv.remote.control.roku.widget.KeyPreImeEditText

/** The back key, pressed while the keyboard of a dialog's edit field shows, closes the [dialog]. */
class RenameKeyPreImeListener(private val dialog: Dialog) : KeyPreImeEditText.OnKeyPreImeListener {
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            return true
        }
        return false
    }
}
