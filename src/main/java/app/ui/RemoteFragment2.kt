package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RemoteControlBinding2
import app.connect.ConnectManager
import app.device2.ConnectionListener
import app.remote.base.BaseVisibleFragment
import smart.tv.remote.control.roku.activity.WifiSearchActivity

/**
 * Remote screen for the connected TV. Written from the hubs that reach it (androidx.activity.OJ_2
 * kind 27, app.cast.DispatchTask, app.dispatch.ListenerAdapter kind 17): its running flag, the
 * device name it shows, and the key it sends on a key click.
 */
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

    /** [started] follows ConnectManager's session, as ChannelFragment's does; the header names the TV. */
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

    /** Whether the fragment is added and shown to the user. */
    val isForeground: Boolean
        get() = isVisible

    /** Shows the name of the device the app is connected to (none when nothing is connected). */
    open fun updateDeviceName() {
        val session = ConnectManager.getInstance().session
        deviceName = if (session != null && session.isConnected) session.device?.friendlyName else null
        binding?.marquee?.text = deviceName ?: ""
    }

    /**
     * A key of the page: sent to the connected TV; with no TV, the page prompts and opens the device
     * search, as the listeners' own not-connected branches do.
     */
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

    /**
     * The prompt the page's controls call: with no TV connected (and none shown yet), a dialog asks the
     * user to connect one; with a TV it shows nothing. Written from its callers (each calls it where no TV
     * is connected, or before a check of its own).
     */
    open fun maybeShowPermissionDialog() {
        val context = activity ?: return
        if (ConnectManager.getInstance().isConnected() || shownDialog?.isShowing == true || !isAdded) return
        shownDialog = android.app.AlertDialog.Builder(context)
            .setMessage(smart.tv.remote.control.roku.R.string.remote_notify_text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    open fun showPermissionDialog() = maybeShowPermissionDialog()

    /**
     * A locked key once the user may use it (PendingActionInvoker, after the subscription gate): the
     * command [tabName] goes to the TV as any key does.
     */
    open fun startConnection(tabName: String, showTab: Boolean, fromUser: Boolean) {
        connectAndRefresh(tabName)
    }

    // [started] (BaseVisibleFragment's): whether a TV is connected, so that the keys and the touchpad's
    // gestures go to it. The key listeners' names for it:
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
        /**
         * The header's buttons (ShowPageAction page 1, RemoteLambda page 0, FragmentViewLambda page 2):
         * each opens the device search, where the user connects, switches or reconnects the TV; with no
         * TV the page prompts first.
         */
        @JvmStatic
        fun connectToDevice(fragment: RemoteFragment2, page: Int) {
            fragment.refreshConnection()
            if (!fragment.started) fragment.maybeShowPermissionDialog()
            fragment.activity?.let { WifiSearchActivity.Launcher2.launchFromFragment(it, false) }
        }
    }
}
