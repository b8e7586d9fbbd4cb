package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.device2.ConnectionListener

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

    /** Listener of an app launch on the TV: refreshes the shown device name once connected. */
    @JvmField
    val remoteListener: ConnectionListener = object : ConnectionListener {
        override fun onConnect() = updateDeviceName()
        override fun onError(msg: String?) {}
    }

    /** Counts app launches; on the fifth one asks the user once to rate the app in the store. */
    open fun maybeShowRating() {
        val context = activity ?: return
        val prefs = context.getSharedPreferences("rating", Context.MODE_PRIVATE)
        if (prefs.getBoolean("asked", false)) return
        val launches = prefs.getInt("launches", 0) + 1
        prefs.edit().putInt("launches", launches).putBoolean("asked", launches >= 5).apply()
        if (launches < 5) return
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        }
    }

    /** Event posted when the remote stops its background service. */
    object DefaultTextSupplier
}
