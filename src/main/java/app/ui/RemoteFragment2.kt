package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RemoteControlBinding2
import app.connect.ConnectManager
import app.device2.ConnectionListener
import app.remote.base.BaseVisibleFragment
import smart.tv.remote.control.roku.activity.WifiSearchActivity

/** Remote screen for the connected TV: its running flag, the device name it shows, and the key it sends on a key click. */
open class RemoteFragment2 : BaseVisibleFragment<RemoteControlBinding2>() {

    @JvmField
    var isRunning: Boolean = false

    @JvmField
    var deviceName: String? = null

    @JvmField
    var lastKey: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RemoteControlBinding2 =
        RemoteControlBinding2.inflate(inflater)

    /** The page's views are there: it shows whether a TV is connected (RemoteFragment binds the keys). */
    override fun onViewReady() = refreshConnection()

    /** Each time the page shows again (e.g. back from the device search) it reads the connection again. */
    override fun onVisible() = refreshConnection()

    override fun onInvisible() {
    }

    /** [started] follows ConnectManager's session; the header names the TV. */
    open fun refreshConnection() {
        started = ConnectManager.getInstance().isConnected()
        updateDeviceName()
    }

    // The remote's parts sized for a screen whose free height is [scale] times the 686-unit design
    // height (UpdateLayoutSpaceCoroutine). Sizes are design units; each part gets them in pixels.

    private fun sizeViews(views: List<android.view.View?>, width: Float, height: Float) {
        for (view in views) {
            app.util2.ViewUtils.setViewWidth(view, width)
            app.util2.ViewUtils.setViewHeight(view, height)
        }
    }

    open fun animateTopRow(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint6, b.constraint7, b.constraint8), 56 * scale, 56 * scale)
    }

    open fun animateMiddleRow(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint9, b.constraint10, b.constraint11), 56 * scale, 56 * scale)
    }

    open fun animateBottomRow(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint12, b.constraint13, b.constraint14), 56 * scale, 56 * scale)
    }

    open fun animateDial(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.touchpad), 217 * scale, 217 * scale)
    }

    open fun animateSideButtons(scale: Float) {
        val b = binding ?: return
        sizeViews(listOf(b.constraint16, b.constraint17), 48 * scale, 120 * scale)
    }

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

    val isForeground: Boolean
        get() = isVisible

    /** Shows the name of the device the app is connected to (none when nothing is connected). */
    open fun updateDeviceName() {
        val session = ConnectManager.getInstance().session
        deviceName = if (session != null && session.isConnected) session.device?.friendlyName else null
        binding?.marquee?.text = deviceName ?: ""
    }

    /** A key of the page goes to the connected TV; with no TV, the page prompts and opens the device search. */
    open fun connectAndRefresh(key: String) {
        lastKey = key
        refreshConnection()
        if (!started) {
            maybeShowPermissionDialog()
            activity?.let { WifiSearchActivity.Launcher2.launchFromFragment(it, false) }
            return
        }
        openDevice(key)
    }

    /** Listener of an app launch on the TV: refreshes the shown device name once connected. */
    @JvmField
    val remoteListener: ConnectionListener = object : ConnectionListener {
        override fun onConnect() = updateDeviceName()
        override fun onError(msg: String?) {}
    }

    @JvmField
    var shownDialog: android.app.Dialog? = null

    open fun dismissDialog() {
        shownDialog?.dismiss()
        shownDialog = null
    }

    val isVisibleState: Boolean
        get() = isAdded && isResumed && isVisible

    open fun setLastDeviceName(name: String) {
        deviceName = name
    }

    /** With no TV connected (and no dialog shown yet), a dialog asks the user to connect one. */
    open fun maybeShowPermissionDialog() {
        val context = activity ?: return
        if (ConnectManager.getInstance().isConnected() || shownDialog?.isShowing == true || !isAdded) return
        shownDialog = android.app.AlertDialog.Builder(context)
            .setMessage(smart.tv.remote.control.roku.R.string.remote_notify_text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    open fun showPermissionDialog() = maybeShowPermissionDialog()

    /** A locked key once the subscription gate lets it through: [tabName] goes to the TV as any key does. */
    open fun startConnection(tabName: String, showTab: Boolean, fromUser: Boolean) {
        connectAndRefresh(tabName)
    }

    // The key listeners' names for [started]: whether a TV is connected.
    val isConnected: Boolean
        get() = started

    val visible: Boolean
        get() = started

    val isSearching: Boolean
        get() = started

    /** Sends the command [cmd] (a key, a touchpad gesture) to the connected TV. */
    open fun openDevice(cmd: String) {
        ConnectManager.getInstance().pairDevice(cmd, remoteListener)
    }

    /** Event posted when the remote stops its background service. */
    object DefaultTextSupplier

    companion object {
        /** The header's buttons open the device search; with no TV the page prompts first. */
        @JvmStatic
        fun connectToDevice(fragment: RemoteFragment2, page: Int) {
            fragment.refreshConnection()
            if (!fragment.started) fragment.maybeShowPermissionDialog()
            fragment.activity?.let { WifiSearchActivity.Launcher2.launchFromFragment(it, false) }
        }
    }
}
