/*
 * Sends one of two fixed strings to a remote control fragment when a round key is clicked,
 * choosing by whether index is zero.
 */
package app.ui

import smart.tv.remote.control.roku.widget.RoundKeyView
import text.Strings

class RemoteKeyListener(
    private val owner: RemoteControlFragment2,
    private val index: Int
) : RoundKeyView.OnKeyClickListener {

    override fun onKeyClick() {
        val statusText = if (index == 0) Strings.decode("", "") else Strings.decode("", "")
        owner.submitText(statusText)
    }
}
