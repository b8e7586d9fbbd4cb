/*
 * Routes a click to the owning RemoteFragment by its action index: action 1 calls navigate, and
 * every other value, including unmatched ones, calls sendText with a Strings.value result.
 */
package app.ui

import android.view.View
import text.Strings

class ActionClickListener(
    val owner: RemoteFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.sendText(Strings.value("", ""))
            1 -> owner.navigate(Strings.value("", ""))
            2 -> owner.sendText(Strings.value("", ""))
            3 -> owner.sendText(Strings.value("", ""))
            else -> owner.sendText(Strings.value("", ""))
        }
    }
}
