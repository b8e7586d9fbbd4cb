package app.dialog

import smart.tv.remote.control.roku.widget.RoundKeyView

/** Digit key 6 of the number keypad. */
class TwoWayClickHandler(val dialog: BottomDialog, val kind: Int) : RoundKeyView.OnKeyClickListener {
    override fun onKeyClick() {
        if (kind == 1) dialog.listener?.onSelected(6)
    }
}
