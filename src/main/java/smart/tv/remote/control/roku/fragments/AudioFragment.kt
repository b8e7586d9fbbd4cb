/*
 * Fragment that lists media items in a RecyclerView and opens a remote-control screen for the one
 * the user picks. createBinding must produce a RecyclerLayoutBinding first, because every method
 * casts binding to that type. onViewReady wires the back and cast buttons, creates the adapter,
 * starts a main-looper AudioDialogHandler and starts a background load. The shared
 * CachedNetworkAdapter singleton is created on demand wherever it is read; it gets a listener and
 * a banner in onViewReady and onResume, and loses its listener in onStop. Whether a choice opens
 * ControlActivity or the Wi-Fi search screen depends on CastManager being ready and on Wi-Fi being
 * connected.
 */
package smart.tv.remote.control.roku.fragments

import text.Strings
import app.views.ViewFinder
import webview.WebViewInterface
import app.binding.RecyclerLayoutBinding
import app.binding.SingleLinearBinding
import app.dialog.LoadingDialog
import app.dialog.DeviceDisconnectDialog
import app.remote.base.BaseFragment
import ads2.CachedNetworkAdapter
import app.ui.AudioDialogHandler
import app.ui.AudioDismissListener
import app.ui.AudioLayoutCallback
import app.feedback.TaskRunnable
import app.adapter.ChannelListAdapter
import app.dispatch.ListenerAdapter
import app.ui2.DialogDismissListener
import app.dispatch3.CallbackDispatcher
import app.util2.ClickListener
import app.util2.ViewUtils
import app.integrity.IntegrityCheck as SecurityChecker
import app.device2.NetworkChangeReceiver
import app.device2.NetworkUtils
import app.media3.PlaylistManager
import androidx.viewbinding.ViewBinding as SafeViewBinding
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.CastsActivity
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils

class AudioFragment : BaseFragment<SafeViewBinding>(), NetworkChangeReceiver.ConnectionListener {
    var uiHandler: AudioDialogHandler? = null
    var adapter: ChannelListAdapter? = null
    var device: MediaItem? = null
    var searchStarted = false
    var loadingDialog: LoadingDialog? = null
    var pendingDevice: MediaItem? = null
    /**
     * Compared with the current time in dismissLoadingDialog to work out how long the loading
     * dialog has been shown.
     */
    var startTime: Long = 0

    override fun onViewReady() {
        activity?.let {
            SecurityChecker.check(it)
            WebViewInterface.setup(it)
        }

        (binding as RecyclerLayoutBinding).iconImage.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                finishActivitySafely()
            }
        })
        val recyclerView = (binding as RecyclerLayoutBinding).recyclerView
        recyclerView.setLayoutManager(AudioLayoutManager(requireContext()))
        val channelListAdapter = ChannelListAdapter()
        this.adapter = channelListAdapter
        channelListAdapter.itemListener = ListenerAdapter(this, 12)

        val activity1 = activity
        if (activity1 != null) {
            // Created lazily here and at every other read of the singleton, so the !! that follows
            // cannot fail.
            if (CachedNetworkAdapter.instance == null) {
                CachedNetworkAdapter.instance = CachedNetworkAdapter(0)
            }
            val viewPagerIntegrationManager = CachedNetworkAdapter.instance!!
            viewPagerIntegrationManager.adListener = AudioLayoutCallback(activity1, this)
            if (CachedNetworkAdapter.instance == null) {
                CachedNetworkAdapter.instance = CachedNetworkAdapter(0)
            }
            CachedNetworkAdapter.instance!!.let { manager ->
                manager.showBannerAt(activity1)
            }

            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
        val mainLooper = Looper.getMainLooper()
        val volumeChangeHandler = AudioDialogHandler(this, mainLooper)
        this.uiHandler = volumeChangeHandler
        // Has the handler process message 1 on the main thread after 500 ms.
        volumeChangeHandler.sendEmptyMessageDelayed(1, 500)
        val callback = CallbackDispatcher(this, 12)
        // Clears the cached items before the background task started below runs.
        smart.tv.remote.control.roku.cast.MediaCache.items = null
        // The lock is held only while the thread is started, not while its task runs.
        synchronized(PlaylistUtils::class.java) {
            Thread(TaskRunnable(callback, 26)).start()
        }
        (binding as RecyclerLayoutBinding).emptyImage.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                val hostActivity = activity ?: return
                val viewScrollListener = AudioDismissListener(this@AudioFragment)
                Strings.decode("", "")
                if (CastManager.instance.isReady && NetworkUtils.isWifiConnected(hostActivity)) {
                    val dialogFlag =
                        DeviceDisconnectDialog.DEFAULT_FLAG
                    Strings.decode("", "")
                    val gastWifiDialog = DeviceDisconnectDialog(hostActivity)
                    gastWifiDialog.prepare()
                    gastWifiDialog.setOnDismissListener(
                        DialogDismissListener(
                            viewScrollListener,
                            2
                        )
                    )
                    gastWifiDialog.show()
                    return
                }
                val z =
                    WifiSearchActivity.sharedFlagSet
                WifiSearchActivity.Companion.launch(hostActivity, false, true)
            }
        })
        ViewFinder.logEvent(activity, Strings.decode("", ""))
    }

    // Binds the layout's views and reports the id of the first one that is missing
    public override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): SafeViewBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_audio, container, false)

        // missingId is set before each lookup, so when a lookup returns null it already holds the
        // id of the absent view and feeds the exception below.
        var missingId = 2131361935
        val iconImage = ViewFinder.findChildView(inflate, 2131361935) as ImageView?
        if (iconImage != null) {
            missingId = 2131361940
            val listContainer = ViewFinder.findChildView(inflate, 2131361940) as LinearLayout?
            if (listContainer != null) {
                missingId = 2131362168
                val headerView = ViewFinder.findChildView<View>(inflate, 2131362168)
                if (headerView != null) {
                    val headerBinding = SingleLinearBinding.bind(headerView)
                    missingId = 2131362348
                    val emptyImage = ViewFinder.findChildView(inflate, 2131362348) as ImageView?
                    if (emptyImage != null) {
                        missingId = 2131362528
                        // This view and the TextView checked further in are only tested for
                        // presence; neither is stored in the binding.
                        if ((ViewFinder.findChildView(inflate, 2131362528) as LinearLayout?) != null) {
                            missingId = 2131362881
                            val recyclerView = ViewFinder.findChildView(inflate, 2131362881) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131363321
                                if ((ViewFinder.findChildView(inflate, 2131363321) as TextView?) != null) {
                                    val audioBinding = RecyclerLayoutBinding(
                                        inflate as ConstraintLayout,
                                        iconImage,
                                        listContainer,
                                        headerBinding,
                                        emptyImage,
                                        recyclerView
                                    )
                                    Strings.decode("", "")
                                    return audioBinding
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name for the exception message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }


    /**
     * Refreshes the cast icon on each resume, then shows a banner in listContainer, but only when
     * the ad singleton already has an ad view.
     */
    public override fun onResume() {
        super.onResume()
        updateCastIcon(NetworkUtils.isWifiConnected(activity))
        if (CachedNetworkAdapter.instance == null) {
            CachedNetworkAdapter.instance = CachedNetworkAdapter(0)
        }
        val viewPagerIntegrationManager = CachedNetworkAdapter.instance!!
        if (viewPagerIntegrationManager.hasAdView()) {
            if (CachedNetworkAdapter.instance == null) {
                CachedNetworkAdapter.instance = CachedNetworkAdapter(0)
            }
            CachedNetworkAdapter.instance!!.let {
                val hostActivity = activity
                val linearLayout = (this.binding as RecyclerLayoutBinding).listContainer
                it.tryShowBanner(hostActivity, linearLayout)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Here binding is read as nullable, so a missing binding passes null instead of throwing
        // on the cast.
        ViewUtils.removeAllChildren((this.binding as RecyclerLayoutBinding?)?.listContainer)
    }

    override fun onStop() {
        super.onStop()

        if (CachedNetworkAdapter.instance == null) {
            CachedNetworkAdapter.instance = CachedNetworkAdapter(0)
        }
        // Clearing the listener stops the singleton from calling back into this fragment while it
        // is stopped.
        CachedNetworkAdapter.instance!!.listener = null
    }


    /**
     * With CastManager ready and Wi-Fi on, replaces the PlaylistManager queue with every adapter
     * item and opens ControlActivity on the chosen one. Otherwise the item is kept in
     * pendingDevice, and the Wi-Fi search screen opens only when the host is CastsActivity.
     * adapter must already be set by onViewReady.
     */
    fun selectDevice(device: MediaItem?) {
        val ctx = BaseApp.instance
        if (CastManager.instance.isReady && NetworkUtils.isWifiConnected(activity)) {
            val queueInstance = PlaylistManager.instance
            queueInstance.items.clear()
            queueInstance.addItems(adapter!!.items)
            val activity = this.activity
            if (activity != null) {
                val zStartedFromCastDevices =
                    false
                ControlActivity.launcher.start(activity, device, zStartedFromCastDevices)
                return
            }
            return
        }
        pendingDevice = device
        val activity2 = this.activity
        if (activity2 is CastsActivity) {
            val activity3 = activity2
            WifiSearchActivity.Companion.launch(activity3, false, true)
        }
    }

    /**
     * The connection name is ignored; only the connected flag reaches updateCastIcon.
     */
    override fun onConnectionChanged(name: String, connected: Boolean) {
        updateCastIcon(connected)
    }

    fun updateCastIcon(connected: Boolean) {
        // The connected icon needs both a ready CastManager and a live connection.
        if (CastManager.instance.isReady && connected) {
            (binding as RecyclerLayoutBinding).emptyImage.setImageResource(R.drawable.ic_cast_connected)
        } else {
            (binding as RecyclerLayoutBinding).emptyImage.setImageResource(R.drawable.ic_cast)
        }
    }

    /**
     * Closes the dialog now if at least 500 ms have passed since startTime. Otherwise it posts
     * message 2 after 1000 minus the elapsed time: for example, 200 ms elapsed gives an 800 ms
     * delay.
     */
    fun dismissLoadingDialog() {
        val currentTimeMillis = System.currentTimeMillis() - this.startTime
        if (currentTimeMillis >= 500) {
            val loadingDialog = this.loadingDialog
            loadingDialog?.dismiss()
            return
        }
        uiHandler?.sendEmptyMessageDelayed(2, 1000 - currentTimeMillis)
    }

    fun updateEmptyView() {
        val root: View = (binding as RecyclerLayoutBinding).headerBinding.root
        // 8 and 0 are View.GONE and View.VISIBLE, so the header shows when the adapter is null or
        // has no items.
        root.setVisibility(
            if (adapter != null && !adapter!!.items.isEmpty()) 8 else 0
        )
    }

    companion object {
        private const val STATE_NONE = 0
    }
}
