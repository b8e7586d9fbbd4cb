package app.dialog

import smart.tv.remote.control.roku.widget.RoundKeyView

/** Digit keys 1, 4 and 9 of the number keypad (kinds 0, 1, 2). */
class ThreeWayClickHandler(val dialog: BottomDialog, val kind: Int) : RoundKeyView.OnKeyClickListener {
    override fun onKeyClick() {
        when (kind) {
            0 -> dialog.listener?.onSelected(1)
            1 -> dialog.listener?.onSelected(4)
            else -> dialog.listener?.onSelected(9)
        }
    }
}
