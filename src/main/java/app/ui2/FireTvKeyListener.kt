/*
 * Key listener for the Fire TV keyboard input screen, which closes the screen on Enter or Search
 * and sends a request through NetworkClient on Delete.
 */
package app.ui2

import android.view.KeyEvent
import android.view.View
import app.cast.NetworkClient
import smart.tv.remote.control.roku.activity.FireTVKeyboardInputActivity
import text.Strings

class FireTvKeyListener(
    private val activity: FireTVKeyboardInputActivity
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // 66 and 84 are KeyEvent.KEYCODE_ENTER and KEYCODE_SEARCH; both finish the activity
            // and return true, consuming the event.
            66,
            84 -> {
                activity.finish()
                true
            }

            else -> {
                // Delete (67) acts only on ACTION_DOWN (0), so one press and release sends one
                // request; returning false still lets the field handle the key.
                if (keyCode == 67 && event?.action == 0) {
                    activity.hasPendingRequest = true
                    NetworkClient.getInstance()
                        .postRequest(Strings.get("", ""))
                }
                false
            }
        }
    }
}
