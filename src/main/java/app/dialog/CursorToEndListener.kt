package app.dialog

import android.content.DialogInterface
import smart.tv.remote.control.roku.widget.KeyPreImeEditText

// Places the cursor after any text already in the field once the dialog is shown.
class CursorToEndListener(val owner: RenameDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val editView = owner.binding.view as KeyPreImeEditText
        val text = editView.text
        if (text != null && text.length > 0) {
            val currentView = owner.binding.view as KeyPreImeEditText
            val currentText = currentView.text
            currentView.setSelection(currentText!!.length)
        }

    }
}
