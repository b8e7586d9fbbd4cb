package app.ui

import androidx.fragment.app.Fragment

/**
 * A key page of the Roku remote. Written from the hubs that reach it (ListenerAdapter,
 * ClickDispatcher kind 14, IdClickDispatcher): the keys it sends to the device. Nothing in the first
 * commit shows it.
 */
open class RemoteControlFragment2 : Fragment() {

    /**
     * Sends the key [text] to the connected TV: the page's RoundKeyView listeners (RemoteKeyListener,
     * DialogClickListener, ListenerAdapter) and its number keypad send key commands, as RemoteFragment's do.
     */
    open fun sendText(text: String) {
        app.connect.ConnectManager.getInstance().pairDevice(text, null)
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
