package app.ui

import androidx.fragment.app.Fragment

/** A key page of the Roku remote: sends its keys and the number keypad's digits to the connected TV. */
open class RemoteControlFragment2 : Fragment() {

    open fun sendText(text: String) {
        app.connect.ConnectManager.getInstance().pairDevice(text, null)
    }

    open fun submitText(text: String) {
        sendText(text)
    }

    /** Listener of the page's number keypad: each key sends its digit to the TV. */
    class RemoteSelectionCallback(private val fragment: RemoteControlFragment2) {
        fun onSelected(digit: Int) {
            fragment.sendText(digit.toString())
        }

        fun onChoice(digit: Int) = onSelected(digit)

        fun onDismiss() {
        }
    }
}
