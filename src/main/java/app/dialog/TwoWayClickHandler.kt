package app.dialog

import smart.tv.remote.control.roku.widget.RoundKeyView

/** Digit key 6 of the number keypad (kind 1, the only kind the keypad uses). */
class TwoWayClickHandler(val dialog: BottomDialog, val kind: Int) : RoundKeyView.OnKeyClickListener {
    override fun onKeyClick() {
        if (kind == 1) dialog.listener?.onSelected(6)
    }
}
