package app.dialog

import smart.tv.remote.control.roku.widget.RoundKeyView

/** Digit keys 2 and 7 of the number keypad (kinds 0, 1). */
class SecondTwoWayClickHandler(val dialog: BottomDialog, val kind: Int) : RoundKeyView.OnKeyClickListener {
    override fun onKeyClick() {
        if (kind == 0) dialog.listener?.onSelected(2) else dialog.listener?.onSelected(7)
    }
}
