/*
 * Closes a RenameDialog when its editor reports a done or next action or an Enter key, first
 * hiding the soft keyboard if the input method is active; any other action is left unhandled.
 */
package app.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import text.Strings as StringDecoder

class DoneActionListener(
    val dialog: RenameDialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        // A null event makes the key check compare null with the Enter code, so then only the
        // action id can match.
        val isDone =
            actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER)

        // Returning false lets the editor apply its default handling for this action.
        if (!isDone) return false

        val imm = v?.context?.getSystemService(StringDecoder.decode("", ""))
            as InputMethodManager

        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                v!!.applicationWindowToken,
                0
            )
        }

        dialog.dismiss()
        return true
    }
}
