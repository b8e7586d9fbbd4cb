package app.ui

import androidx.fragment.app.Fragment

/**
 * Remote screen for the connected TV. Written from the hubs that reach it (androidx.activity.OJ_2
 * kind 27, app.cast.DispatchTask, app.dispatch.ListenerAdapter kind 17): its running flag, the
 * device name it shows, and the key it sends on a key click.
 */
open class RemoteFragment2 : Fragment() {

    @JvmField
    var isRunning: Boolean = false

    @JvmField
    var deviceName: String? = null

    @JvmField
    var lastKey: String? = null

    /** Shows the name of the device the app is connected to (none when nothing is connected). */
    open fun updateDeviceName() {
        deviceName = if (isAdded) activity?.title?.toString() else null
    }

    /** Sends [key] to the connected device and refreshes the device name. */
    open fun connectAndRefresh(key: String) {
        lastKey = key
        updateDeviceName()
    }

    /** Event posted when the remote stops its background service. */
    object DefaultTextSupplier
}
