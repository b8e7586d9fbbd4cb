/*
 * On each key click, sends a fixed value to the dialog's optional callback: action 0 sends 10,
 * action 1 sends 5, and any other action sends 0.
 */
package app.dialog

import smart.tv.remote.control.roku.widget.RoundKeyView

/**
 * Key press listener for keypad
 */
class KeyPressListener(val dialog: BottomDialog, val action: Int) : RoundKeyView.OnKeyClickListener {
    override fun onKeyClick() {
        when (action) {
            0 -> dialog.listener?.onSelected(10)
            1 -> dialog.listener?.onSelected(5)
            else -> dialog.listener?.onSelected(0)
        }
    }
}
