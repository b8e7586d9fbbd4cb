/*
 * Routes a view click to the command host by its fixed index: index 1 sends an input, while 0, 2,
 * 3 and any other index send a command.
 */
package app.ui

import android.view.View
import text.Strings

internal class ButtonClickListener2(
    private val host: CommandHost,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> host.sendCommand(Strings.get("", ""))

            1 -> host.sendInput(Strings.get("", ""))

            2 -> host.sendCommand(Strings.get("", ""))

            3 -> host.sendCommand(Strings.get("", ""))

            else -> host.sendCommand(Strings.get("", ""))
        }
    }
}
