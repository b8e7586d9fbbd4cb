package app.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Remote page of a Wi-Fi TV. Written from the hub that reaches it (app.ui.listener.ActionClickListener
 * kind 5): showing or hiding its controls.
 */
open class RemoteFragment : Fragment() {

    @JvmField
    var controlsVisible: Boolean = true

    open fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Members the touchpad (app.ui.TouchPadCallbacks) calls.

    /** Whether a TV is connected, so that the touchpad's gestures go to it. */
    @JvmField
    var started: Boolean = false

    /** Touchpad commands (tap = OK, swipes = arrows) for the connected TV, oldest first. */
    @JvmField
    val pendingCommands = ArrayList<String>()

    /** Sends the touchpad command [cmd] to the connected TV (ConnectManager.pairDevice once that is built). */
    open fun openDevice(cmd: String) {
        pendingCommands.add(cmd)
    }

    /** Sends the key or text [text] to the connected TV, like a touchpad command. */
    open fun sendText(text: String) = openDevice(text)

    /** Sends the navigation key [key] (arrows, home, back) to the connected TV. */
    open fun navigate(key: String) = openDevice(key)

    /** Shown after the search screen opens because no TV is connected; this page has no prompt of its own yet. */
    open fun maybeShowPermissionDialog() {
    }
}
