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

    override fun onViewReady() = refreshConnection()

    /** Each time the page shows again (e.g. back from the device search) it reads the connection again. */
    override fun onVisible() = refreshConnection()

    override fun onInvisible() {
    }

    open fun refreshConnection() {
        started = ConnectManager.getInstance().isConnected()
        updateDeviceName()
    }

    // Sizes are in units of a 686-unit-high design; [scale] turns them into pixels for this screen.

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

    open fun animateSpaces(gap: Float) {
        val b = binding ?: return
        for (space in listOf(b.space2, b.space3, b.space4, b.space5)) {
            app.util2.ViewUtils.setViewWidth(space, gap)
        }
    }

    val isForeground: Boolean
        get() = isVisible

    open fun updateDeviceName() {
        val session = ConnectManager.getInstance().session
        deviceName = if (session != null && session.isConnected) session.device?.friendlyName else null
        binding?.marquee?.text = deviceName ?: ""
    }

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

    open fun maybeShowPermissionDialog() {
        val context = activity ?: return
        if (ConnectManager.getInstance().isConnected() || shownDialog?.isShowing == true || !isAdded) return
        shownDialog = android.app.AlertDialog.Builder(context)
            .setMessage(smart.tv.remote.control.roku.R.string.remote_notify_text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    open fun showPermissionDialog() = maybeShowPermissionDialog()

    open fun startConnection(tabName: String, showTab: Boolean, fromUser: Boolean) {
        connectAndRefresh(tabName)
    }

    val isConnected: Boolean
        get() = started

    val visible: Boolean
        get() = started

    val isSearching: Boolean
        get() = started

    open fun openDevice(cmd: String) {
        ConnectManager.getInstance().pairDevice(cmd, remoteListener)
    }

    /** Event posted when the remote stops its background service. */
    object DefaultTextSupplier

    companion object {
        @JvmStatic
        fun connectToDevice(fragment: RemoteFragment2, page: Int) {
            fragment.refreshConnection()
            if (!fragment.started) fragment.maybeShowPermissionDialog()
            fragment.activity?.let { WifiSearchActivity.Launcher2.launchFromFragment(it, false) }
        }
    }
}
