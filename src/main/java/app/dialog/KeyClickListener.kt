/*
 * Maps a key click to the owner's listener: code 0 reports choice 3, and any other code reports 8.
 */
package app.dialog

import smart.tv.remote.control.roku.widget.RoundKeyView

class KeyClickListener(
    val owner: BottomDialog,
    val code: Int
) : RoundKeyView.OnKeyClickListener {

    override fun onKeyClick() {
        if (code == 0) {
            owner.listener?.onChoice(3)
        } else  {
            owner.listener?.onChoice(8)
        }
    }

}
