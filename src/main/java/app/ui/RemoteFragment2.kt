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

    /** The remote's views (app.binding.RemoteControlBinding2), once they are bound; null before. */
    @JvmField
    var binding: app.binding.RemoteControlBinding2? = null

    // The remote's parts sized for a screen whose free height is [scale] times the 686-unit design
    // height (UpdateLayoutSpaceCoroutine). Sizes are design units; each part gets them in pixels.

    private fun sizeViews(views: List<android.view.View?>, width: Float, height: Float) {
        for (view in views) {
            app.util2.ViewUtils.setViewWidth(view, width)
            app.util2.ViewUtils.setViewHeight(view, height)
        }
    }

    /** The row of keys above the dial. */
    open fun animateTopRow(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint6, b.constraint7, b.constraint8), 56 * scale, 56 * scale)
    }

    /** The row of keys between the dial and the lower keys. */
    open fun animateMiddleRow(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint9, b.constraint10, b.constraint11), 56 * scale, 56 * scale)
    }

    /** The row of keys at the bottom. */
    open fun animateBottomRow(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint12, b.constraint13, b.constraint14), 56 * scale, 56 * scale)
    }

    /** The dial (arrows and OK). */
    open fun animateDial(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.touchpad), 217 * scale, 217 * scale)
    }

    /** The volume and channel rockers beside the dial. */
    open fun animateSideButtons(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint16, b.constraint17), 48 * scale, 120 * scale)
    }

    /** The key icons. */
    open fun animateIcons(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.appImage1, b.appImage2, b.appImage3, b.appImage4, b.appImage5, b.appImage6), 24 * scale, 24 * scale)
    }

    /** The gaps beside the dial and the rockers, [gap] pixels wide each. */
    open fun animateSpaces(gap: Float) {
        val b = binding ?: return
        for (space in listOf(b.space2, b.space3, b.space4, b.space5)) {
            app.util2.ViewUtils.setViewWidth(space, gap)
        }
    }

    /** Whether the fragment is not resumed (InterstitialAdListener shows no ad then). */
    val paused: Boolean
        get() = !isResumed

    /** Whether the fragment is added and shown to the user. */
    val isForeground: Boolean
        get() = isVisible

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

    // Members the page's actions (app.ui ShowDialogAction, ConnectAction, LoadUrlAction,
    // ResetSearchAction, ShowPageAction, PendingActionInvoker) call.

    /** The dialog the page shows over itself, if any. */
    @JvmField
    var shownDialog: android.app.Dialog? = null

    /** Closes the page's dialog, if one shows. */
    open fun dismissDialog() {
        shownDialog?.dismiss()
        shownDialog = null
    }

    /** True while the page is added, resumed and shown. */
    val isVisibleState: Boolean
        get() = isAdded && isResumed && isVisible

    /** Remembers [name] as the device name the page shows. */
    open fun setLastDeviceName(name: String) {
        deviceName = name
    }

    /** Shown when no TV is connected; the first commit holds only the calls, so this page has no prompt of its own yet. */
    open fun maybeShowPermissionDialog() {
    }

    open fun showPermissionDialog() = maybeShowPermissionDialog()

    /** The first commit holds only the call (from PendingActionInvoker), not what it did, so this changes nothing. */
    open fun startConnection(tabName: String, showTab: Boolean, fromUser: Boolean) {
    }

    /** Whether a TV is connected, so that the keys and the touchpad's gestures go to it. */
    @JvmField
    var started: Boolean = false

    /** The key listeners' names for [started]. */
    val isConnected: Boolean
        get() = started

    val visible: Boolean
        get() = started

    val isSearching: Boolean
        get() = started

    /** Commands (keys, touchpad gestures) for the connected TV, oldest first. */
    @JvmField
    val pendingCommands = ArrayList<String>()

    /** Sends the command [cmd] to the connected TV (ConnectManager.pairDevice once that is built). */
    open fun openDevice(cmd: String) {
        pendingCommands.add(cmd)
    }

    /** Event posted when the remote stops its background service. */
    object DefaultTextSupplier

    companion object {
        /** The first commit holds only the call (ShowPageAction, page 1), not what it did, so this changes nothing. */
        @JvmStatic
        fun connectToDevice(fragment: RemoteFragment2, page: Int) {
        }
    }
}
