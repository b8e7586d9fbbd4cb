package app.ui

import androidx.fragment.app.Fragment

/**
 * Text input page of the Roku remote. Written from the hubs that reach it (ListenerAdapter,
 * ClickDispatcher kind 14, IdClickDispatcher): the text it sends to the device.
 */
open class RemoteControlFragment2 : Fragment() {

    /** Texts waiting to go to the device, oldest first. */
    @JvmField
    val pendingText = ArrayList<String>()

    open fun sendText(text: String) {
        pendingText.add(text)
    }

    open fun submitText(text: String) {
        sendText(text)
    }
}
