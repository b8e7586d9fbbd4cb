package app.ui

import androidx.fragment.app.Fragment

/**
 * Text input page of the Roku remote. Written from the hubs that reach it (ListenerAdapter,
 * ClickDispatcher kind 14, IdClickDispatcher): the text it sends to the device.
 */
open class RemoteControlFragment2 : Fragment() {

    /** Types [text] on the connected TV (for a Roku, one key a character). */
    open fun sendText(text: String) {
        app.connect.ConnectManager.getInstance().launchApp(text, null)
    }

    open fun submitText(text: String) {
        sendText(text)
    }

    /**
     * Listener of the number keypad (app.dialog.BottomDialog) this page opens: each key sends
     * its digit to the device.
     */
    class RemoteSelectionCallback(private val fragment: RemoteControlFragment2) {
        /** A digit key was pressed. */
        fun onSelected(digit: Int) {
            fragment.sendText(digit.toString())
        }

        /** The same, under the name the other keypad keys call. */
        fun onChoice(digit: Int) = onSelected(digit)

        /** The keypad closed; the page keeps nothing of it. */
        fun onDismiss() {
        }
    }
}
