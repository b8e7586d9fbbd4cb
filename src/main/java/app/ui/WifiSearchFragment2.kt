/*
 * Runs a Wi-Fi device search screen. While the search runs, a pulse animator and a Lottie
 * animation play and DeviceRegistry delivers ConnectableDevice lists, which filterDevices dedupes
 * into `devices`. A non-empty list posts timeoutRunnable on the TimeoutHandler, and
 * updateDeviceList later swaps the animation for the device list. Picking a device goes through
 * the companion connectDevice, which records lastDevice, lastConnectTime and deviceStates and arms
 * stopRunnable. Success then ends in onDeviceSelected and failure in onConnectFailed or onEvent,
 * and each holds the progress on screen for at least one second. Network changes from
 * NetworkChangeReceiver restart or stop the search, and location permission and services decide
 * whether the footer shows.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.IntentFilter
import android.graphics.Paint
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.connectsdk.device.ConnectableDevice
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.dispatch2.DispatchTask as FragmentAction
import app.adapter.DeviceAdapter
import ads2.PrimaryNetworkProvider as InterstitialAdManager
import ads2.AdRetryLoader as NativeAdManager
import ads2.InterstitialAdManager as OpenAdManager
import ads2.AdConfigResolver as RewardAdManager
import app.analytics.Analytics
import text.FieldAppender as TextBuilder
import app.binding.MainScreenBinding
import app.billing.ConnectionChecker
import app.click.ClickAction
import app.common.AdConsent
import app.util2.ClickListener
import app.util2.CoroutineExtensions
import app.util2.ConnectableDeviceInfo.Builder as DeviceMapper
import app.util2.TimeoutHandler
import app.util2.ToastPatcher as ToastCompat
import app.util2.ViewUtils
import app.connect.ConnectManager
import app.connect.DeviceRegistry
import text.Strings
import app.dialog.ActionDialog
import app.dialog.PinDialog
import app.dialog.ConfirmDialog
import app.dialog.DevicePromptDialog
import app.dialog.InfoDialog
import app.dialog.RateAppDialog
import app.billing.listener.AppUtils.Companion as BaseUtil
import app.dispatch4.TaskRunnable as EventAction
import app.media3.CornerSize as ConnectMode
import app.media3.DeviceKey
import app.events.TaskCallback as DeviceItemListener
import app.language.MultiLanguageUtil as RtlHelper
import app.logging.Logger2
import model.Coordinates as DeviceInfo
import app.dialog.LoadingDialog
import app.ui.PanelUpdateTask as SearchTask
import app.ui.DialogRunnable as UiUpdateTask
import app.ui.ShowDialogTask as ConnectTimeoutTask
import app.ui.ViewUpdateRunnable as DismissTask
import app.ui.AnimationUpdateListener as PulseUpdateListener
import app.ui.DeviceListener as ConnectCallback
import app.ui.PanelCallbacks as NativeAdCallback
import model.Record
import app.device2.DeviceCallback
import app.device2.DeviceMatcher
import app.device2.NetworkChangeReceiver
import app.device2.NetworkUtils as WifiUtils
import prefs.SharedPrefsHelper
import app.purchase.PurchaseHelper
import app.math.AbstractRandom
import kotlin.ranges.IntRange as NumberRange
import app.remote.base.BaseFragment
import app.result.ResultCleaner
import app.runner.ActivityAction
import app.search.SearchCleaner
import app.strings.StringCompare
import app.analytics.AnalyticsLogger as TaaTracker
import app.task.ScanStateTask
import text.Strings as StringCipher
import app.util.CommonUtils
import app.analytics.Analytics as Analytics2
import app.analytics.AppContextHolder as AppContext
import app.analytics.AnalyticsLogger as TwTracker
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.FAQActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.activity.WifiSearchBackAction
import smart.tv.remote.control.roku.cast.BackgroundService
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.ConnectListener as ConnectionTracker
import smart.tv.remote.control.roku.cast.ConnectEvent as PlayerEvent
import smart.tv.remote.control.roku.db.AppDatabase

/**
 * The fragment is its handler's owner, the receiver's ConnectionListener (onConnectionChanged), a
 * DeviceRegistry listener (onDevicesChanged) and a CastManager connect-event listener (onEvent),
 * so all four paths call back into the same shared fields.
 */
class WifiSearchFragment2 : BaseFragment<MainScreenBinding>(), TimeoutHandler.DispatchTaskOwner,
    NetworkChangeReceiver.ConnectionListener, DeviceRegistry.DeviceListener, ConnectionTracker.ConnectEventListener {


    /**
     * Stays null until the first onConnectionChanged. After that, checkLocationPermission runs
     * again only when the reported availability flips, for example true then false, and not on a
     * repeated value.
     */
    var lastWifiAvailable: Boolean? = null
    /**
     * Read only by listener.onStatus and dialogCallback.flush, which pass it to onDeviceSelected;
     * both do nothing while it is null.
     */
    var connectedDevice: ConnectableDevice? = null
    var infoDialog: InfoDialog? = null
    /**
     * Rebuilt on every startSearch as an endless 0..4 animator over 1600 ms. stopTimers cancels
     * whichever instance the field holds at that moment.
     */
    var pulseAnimator: ValueAnimator? = null
    /**
     * Comes from the arguments with -1 as the default. In the direct flow a null or -1 value means
     * the device type is not checked against it.
     */
    var selectedIndex: Int? = null
    var devicePrompt: DevicePromptDialog? = null
    /**
     * Set when checkLocationPermission finds the location alert already showing.
     * RateListener.onLater clears it once neither dialog is showing.
     */
    var dialogShowing: Boolean = false
    /**
     * Set by updateDeviceList while the fragment is not added. onViewCreated consumes it and
     * refreshes the list once.
     */
    var shouldRefreshOnResume: Boolean = false
    var lastDevice: ConnectableDevice? = null
    /**
     * If this dialog is still showing when the view is destroyed, onDestroyView posts to
     * ConnectManager and then dismisses it.
     */
    var loadingDialog: Dialog? = null
    /**
     * Set in onCreate before super runs. When true, onViewReady skips the animation, the ad
     * requests and the initial startSearch.
     */
    var hasSavedState: Boolean = false
    /**
     * An argument flag. It makes filterDevices keep entries without name deduping, and it makes
     * onViewReady and onDestroyView attach and detach the activity on CastManager.deviceListener.
     */
    var isCastSession: Boolean = false
    var locationChecked: Boolean = false
    /**
     * Set by RateListener.onRate. The next onResume consumes it and restarts the search.
     */
    var resumeRefresh: Boolean = false
    var handler: TimeoutHandler<WifiSearchFragment2>? = null
    /**
     * Written to the saved-instance bundle and read back in onCreate.
     */
    var pendingCast: Boolean = false
    /**
     * An argument flag that selects the branch of connectDeviceWithName that may hand the device
     * straight to the UI without fetching services.
     */
    var useDirectFlow: Boolean = false
    /**
     * The start time of the current connection attempt, set in connectDevice. onConnectFailed,
     * onDeviceSelected and onEvent subtract it from the current time to hold the progress for at
     * least 1000 ms.
     */
    var lastConnectTime: Long = 0
    /**
     * A parcelable argument whose name the direct flow compares with a device type label.
     */
    var deviceInfo: DeviceInfo? = null
    var savedConnected: Boolean = false
    var restoredFlag: Boolean = false
    var locationAlert: RateAppDialog? = null
    var deviceAdapter: DeviceAdapter? = null
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Rebuilt from scratch by filterDevices and cleared by startSearch; updateDeviceList hands it
     * to the adapter.
     */
    val devices: ArrayList<ConnectableDevice> = ArrayList()
    /**
     * Set to true when connectDevice starts a connection and to false on failure. onDeviceSelected
     * ignores any device whose entry is not true, so a late success after a failure is dropped.
     */
    val deviceStates: HashMap<ConnectableDevice, Boolean> = HashMap()
    /**
     * True while scanning. updateDeviceList shows the animation content in that state and the
     * list, or a restart, when it is false.
     */
    var searching: Boolean = true
    /**
     * The delay after a non-empty device list before timeoutRunnable runs.
     */
    val searchTimeoutMs: Long = 6000
    /**
     * The delay before stopRunnable fires for a connection that has not completed.
     */
    val connectTimeoutMs: Long = 6000
    /**
     * Reloaded from preferences in onViewReady with a default of true; it gates the analytics
     * events on this screen.
     */
    var shouldTrack: Boolean = true
    /**
     * Callbacks from the device layer. Only onMessage, onCancel and onStatus do any work; the
     * other overrides are empty.
     */
    val listener: DeviceCallback = object : DeviceCallback {
        override fun onMessage(msg: String?) {
            try {
                // Any message other than Strings.alertCode is ignored.
                if (msg != Strings.alertCode) {
                    return
                }
                activity?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(R.string.common_close)
                    builder.setPositiveButton(R.string.common_ok, DialogListenerNoop())
                    builder.create()
                    builder.show()
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }

        override fun onDeviceState(device: ConnectableDevice, isConnected: Boolean) {
        }

        override fun setEnabled(connection: Boolean?) {
        }

        override fun onRefresh() {
        }

        override fun onDeviceRemoved(device: ConnectableDevice) {
        }

        // Shows the shared PinDialog.current, and only while the activity is alive and the
        // fragment is added.
        override fun onCancel() {
            val fragmentActivity = activity
            if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed && isAdded) {
                StringCipher.decode("", "")
                if (PinDialog.current == null) {
                    PinDialog(fragmentActivity).also { PinDialog.current = it }.initViews()
                } else {
                    // The owner is compared by hashCode, and a null owner activity counts as 0, so
                    // a dialog whose owner is gone is also rebuilt for the current activity.
                    val hashCode = fragmentActivity.hashCode()
                    val shownActivity = PinDialog.current?.activity
                    // the dialog is recreated when it belongs to another activity
                    if (hashCode != (shownActivity?.hashCode() ?: 0)) {
                        PinDialog(fragmentActivity).also { PinDialog.current = it }.initViews()
                    }
                }
                // current is non-null here, since it was either just created or already belonged
                // to this activity.
                PinDialog.current!!.show()
            }
        }

        // The status string becomes the device name passed to onDeviceSelected.
        override fun onStatus(status: String?) {
            Analytics.track("", "", "", "", "", "", "", "")
            connectedDevice?.let {
                onDeviceSelected(it, status)
            }
        }
    }
    /**
     * Posted by handleDeviceList, and removed by startSearch and stopTimers.
     */
    val timeoutRunnable: SearchTask = SearchTask(this, 0)
    /**
     * Armed by connectDevice for connectTimeoutMs. onDeviceSelected, the badge click and
     * onDestroyView remove it.
     */
    val stopRunnable: ConnectTimeoutTask = ConnectTimeoutTask(this, 0)
    /**
     * Searched by findMatchingDevice.
     */
    val knownDevices: ArrayList<Record> = ArrayList()

    /** The "Connecting" progress dialog. */
    var permissionDialog: Dialog? = null
    /** A Wi-Fi state dialog; dismissProgress closes it with the progress dialogs. */
    var wifiStateHelper: Dialog? = null
    var actionDialog: ActionDialog? = null

    /**
     * Same result as isShowable, which returns BaseFragment.isActive.
     */
    fun shouldShowDialog(): Boolean = isShowable()

    /** Fire TV pairing replies: write(tag) asks for the PIN, write(null) failed, flush() ready. */
    val dialogCallback: app.device2.MessageSink = object : app.device2.MessageSink {
        override fun write(str: String?) {
            // Replies that arrive after the fragment has detached are ignored.
            activity ?: return
            if (str == null) {
                // The sink unregisters itself before reporting failure, so later replies no longer
                // reach it for this attempt.
                app.cast.NetworkClient.INSTANCE.listeners?.remove(this)
                onConnectFailed(null)
                return
            }
            // onCancel opens the PIN dialog.
            listener.onCancel()
        }

        override fun writeLine(str: String?) {
        }

        override fun flush() {
            // The sink unregisters itself on success as well, then completes the selection without
            // renaming the device.
            app.cast.NetworkClient.INSTANCE.listeners?.remove(this)
            connectedDevice?.let { onDeviceSelected(it, null) }
        }
    }

    /** Closes the search screen once a TV is connected. */
    fun dismissPanel() {
        // Finishes the hosting activity, not just this fragment.
        activity?.finish()
    }


    /**
     * Works only inside a WifiSearchActivity with scanStateEnabled. A start is sent at most once,
     * guarded by scanStateSent. A stop launches ScanStateTask(false) whenever scanStateStopped is
     * false, and this method does not set that flag.
     */
    fun notifySearchState(started: Boolean) {
        val activity = activity
        if (activity is WifiSearchActivity) {
            if (activity.scanStateEnabled) {
                if (started && !activity.scanStateSent) {
                    CoroutineExtensions.launchOnIo(activity.lifecycleScope, ScanStateTask(started, null))
                    activity.scanStateSent = true
                }
                if (!started) {
                    val stopped = activity.scanStateStopped
                    if (!stopped) {
                        CoroutineExtensions.launchOnIo(activity.lifecycleScope, ScanStateTask(stopped, null))
                    }
                }
            }
        }
    }

    /**
     * Called by startSearch with the registry's current snapshot. A non-empty list is filtered and
     * then either refreshes the UI at once, when ConnectManager is already connected, or posts
     * timeoutRunnable after searchTimeoutMs. An empty or null list posts no timeout; it only makes
     * sure BackgroundService runs, and the search waits for onDevicesChanged.
     */
    fun handleDeviceList(list: CopyOnWriteArrayList<ConnectableDevice>?) {
        Logger2.info(StringCipher.decode("", "") + list?.size)
        if (list != null && !list.isEmpty()) {
            filterDevices(list)

            if (ConnectManager.getInstance().isConnected()) {
                notifyEmpty()
                return
            }
            handler?.postDelayed(timeoutRunnable, searchTimeoutMs)
            return
        }
        // Example: with no devices yet and BackgroundService absent from the running services, the
        // flag stays false and the service is started.
        var serviceRunning = false
        try {
            // context!! requires the fragment to be attached. The running services are matched by
            // class name against BackgroundService.
            val manager = context!!.getSystemService(
                StringCipher.decode("", "")
            ) as ActivityManager?
            manager?.getRunningServices(Int.MAX_VALUE)?.forEach { serviceInfo ->
                if (BackgroundService::class.java.name == serviceInfo.service.className) {
                    serviceRunning = true
                    // return@forEach only skips to the next element. The flag is already true, so
                    // the result does not change.
                    return@forEach
                }
            }
        } catch (e: Exception) {
            // Any failure while querying leaves serviceRunning false, so the service gets started
            // anyway.
            Log.e(StringCipher.decode("", ""), Log.getStackTraceString(e))
        }
        if (!serviceRunning) {
            BackgroundService.startIfNotRunning(context)
        }
    }

    /**
     * A null or empty update is ignored, so the list keeps its previous devices. Unlike
     * handleDeviceList, this path refreshes the UI without posting the search timeout.
     */
    override fun onDevicesChanged(list: CopyOnWriteArrayList<ConnectableDevice>?) {

        Logger2.info(StringCipher.decode("", "") + list?.size)
        if (list.isNullOrEmpty()) {
            return
        }
        filterDevices(list)


        notifyEmpty()
    }

    /**
     * Posts UiUpdateTask with code 0 to the UI thread. handleDeviceList and onDevicesChanged call
     * it after the device list is rebuilt; nothing is posted while the fragment is detached.
     */
    fun notifyEmpty() {
        StringCipher.decode("", "")
        StringCipher.decode("", "")
        StringCipher.decode("", "")
        StringCipher.decode("", "")
        activity?.runOnUiThread(UiUpdateTask(this, 0))
    }

    /**
     * A record without a summary is only logged. Otherwise the work runs on a new plain Thread,
     * off the UI thread.
     */
    fun syncDeviceInfo(record: Record) {
        if (record.summary == null) {
            Logger2.info(StringCipher.decode("", ""))
            return
        }
        Thread(androidx.fragment.app.X6f_2(26, this, record)).start()
    }

    /**
     * Requires lastDevice to be set, which connectDevice does. Its state is marked false before
     * the error shows, so a later success for that device is ignored.
     */
    fun onConnectFailed(message: String?) {
        deviceStates[lastDevice!!] = false
        ConnectManager.getInstance().postToUi(activity)

        Analytics2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
        checkWifiConnected()
        // Example: an attempt that started at 10,000 ms and fails at 10,300 ms posts
        // FragmentAction 18 with a 700 ms delay. A failure at 11,500 ms dismisses the progress and
        // shows the error at once.
        val currentTimeMillis = System.currentTimeMillis()
        val connectTime = lastConnectTime
        // the progress stays visible for at least one second
        if (currentTimeMillis - connectTime < 1000) {
            handler?.postDelayed(FragmentAction(18, this, message), 1000 - (currentTimeMillis - connectTime))
        } else {
            dismissProgress()
            showConnectError(message)
        }
    }

    /**
     * This is the success path for a connection. The connect timeout is removed first, so it
     * cannot fire after success.
     */
    fun onDeviceSelected(device: ConnectableDevice, name: String?) {
        Logger2.info(
            StringCipher.decode("", "") + device.friendlyName + "," + device.ipAddress + "," + device.manufacturer +
                    StringCipher.decode("", "") + System.currentTimeMillis()
        )
        handler?.removeCallbacks(stopRunnable)
        // Only devices that connectDevice marked as connecting, and that have not failed since, go
        // on.
        if (deviceStates[device] != true) {
            Logger2.info(StringCipher.decode("", ""))
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        Analytics2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
        CoroutineExtensions.launchOnIo(lifecycleScope) {
            val context = AppContext.get()
            val key = StringCipher.decode("", "")
            // The checks run in this order and the first match wins. A device that counts as both
            // a TV and a stick is stored with the TV id.
            val number: Number = if (DeviceMatcher.isTvType(device)) {
                MainActivity.DeviceType.TV.id
            } else if (DeviceMatcher.isStickType(device)) {
                MainActivity.DeviceType.STICK.id
            } else if (DeviceMatcher.isPreferredType(device)) {
                MainActivity.DeviceType.PREFERRED.id
            } else if (DeviceMatcher.isPlayerType(device)) {
                MainActivity.DeviceType.PLAYER.id
            } else {
                MainActivity.DeviceType.OTHER.id
            }
            // The type id and CastManager.setDevice run on an IO coroutine tied to lifecycleScope,
            // in parallel with the UI steps below.
            SharedPrefsHelper.putInt2(context, number.toInt(), key)
            CastManager.setDevice(device)
        }
        // Example: selection 400 ms after the attempt started posts k_2 with code 7 and a 600 ms
        // delay. At 1,200 ms the progress closes and the connection continues at once.
        val elapsed = currentTimeMillis - lastConnectTime
        if (elapsed < 1000) {
            handler?.postDelayed(androidx.fragment.app.k_2(this, device, name, 7), 1000 - elapsed)
        } else {
            dismissProgress()
            connectDeviceWithName(device, name)
        }
    }

    /**
     * Runs a database query on the calling thread. Each time the name is taken, one more random
     * value is appended and the lookup repeats, for example "TV", then "TV3", then "TV37", until
     * no record has that name. Without a context or a DAO the name comes back unchanged.
     */
    fun resolveDeviceName(name: String): String {
        val context = context
        var recordByName: Record? = null
        if (context != null) {
            val dao = AppDatabase.getInstance(context).getDao()
            if (dao != null) {
                recordByName = dao.findByName(name)
            }
        }
        if (recordByName != null) {
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            Logger2.info(StringCipher.decode("", ""))
            val range = NumberRange(0, 10)
            // a random digit is appended until the name is unused
            return resolveDeviceName(name + CommonUtils.nextIntInRange(kotlin.random.Random.Default, range))
        }
        TextBuilder.create("", "").append(StringCipher.decode("", "")).append(name).toString()
        StringCipher.decode("", "")
        return name
    }

    /**
     * Rebuilds `devices` from the new list. In a cast session an item is only excluded when its
     * service names equal one fixed value, and same-name items are not merged. Otherwise each item
     * is compared with the entries kept so far. It is added when no kept entry has its friendly
     * name. It replaces a same-name entry only when its service names differ and match one of
     * three fixed values, and in every other same-name case it is dropped.
     */
    fun filterDevices(list: List<ConnectableDevice>) {
        Logger2.debug(StringCipher.decode("", ""))
        devices.clear()

        for (item in list) {
            if (isCastSession) {
                if (StringCipher.decode("", "") != item.connectedServiceNames) {
                    devices.add(item)
                }
                continue
            }
            // The kept entries are scanned in order. The first entry with the same friendly name
            // decides the item's fate and ends the scan.
            val iterator = devices.iterator()
            var candidate: ConnectableDevice? = null
            while (iterator.hasNext()) {
                val existing = iterator.next()
                // A different name leaves the item as a candidate and moves to the next entry. If
                // no same-name entry follows, the item is still a candidate when the scan ends.
                if (existing.friendlyName != item.friendlyName) {
                    Analytics.track(
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                    candidate = item
                    continue
                }
                Log.d(
                    StringCipher.decode("", ""),
                    StringCipher.decode("", "") + existing.connectedServiceNames +
                            StringCipher.decode("", "") + item.connectedServiceNames
                )
                // Example: with A(X) kept and an incoming A(Y), where Y is one of the three
                // values, A(X) is removed and A(Y) is appended. An incoming A(X) is dropped.
                if (existing.connectedServiceNames != item.connectedServiceNames) {
                    Log.d(StringCipher.decode("", ""), StringCipher.decode("", ""))
                    if (item.connectedServiceNames == StringCipher.decode("", "")
                        || item.connectedServiceNames == StringCipher.decode("", "")
                        || item.connectedServiceNames == StringCipher.decode("", "")
                    ) {
                        // the entry with the same name is replaced by this one
                        iterator.remove()
                        Log.d(StringCipher.decode("", ""), StringCipher.decode("", ""))
                        candidate = item
                        break
                    }
                } else {
                    Log.d(StringCipher.decode("", ""), StringCipher.decode("", ""))
                }
                // Reached for a same-name entry that is not replaced, so the incoming item is
                // discarded.
                candidate = null
                break
            }

            // The first item added to an empty list skips the scan and is taken as is.
            var t: ConnectableDevice? = item
            if (devices.size != 0) {
                t = candidate
            }
            if (t != null) {
                TextBuilder.create("", "").append(StringCipher.decode("", ""))
                    .append(t.friendlyName).append(StringCipher.decode("", ""))
                    .append(t.connectedServiceNames).toString()
                StringCipher.decode("", "")
                devices.add(t)
            }

        }
        // sortBy is stable, so preferred-type devices move to the front and every group keeps its
        // discovery order.
        if (devices.size > 1) {
            devices.sortBy { if (DeviceMatcher.isPreferredType(it)) 0 else 1 }
        }

    }

    /**
     * Resets the search. It clears the search and result caches, the device list and the adapter,
     * starts the pulse, and then registers for device updates.
     */
    fun startSearch() {
        activity?.let {
            SearchCleaner.clear(it)
            ResultCleaner.clear(it)
        }
        devices.clear()
        deviceAdapter?.also {
            it.items.clear()
            it.notifyDataSetChanged()
        }
        pulseAnimator = ValueAnimator.ofInt(0, 4).setDuration(1600)
        pulseAnimator?.repeatCount = ValueAnimator.INFINITE
        pulseAnimator?.addUpdateListener(PulseUpdateListener(this, 1))
        pulseAnimator?.start()
        // When checkWifiConnected reports an active interface, it has already posted
        // ActivityAction, and the search stops here with the pulse running and no registry
        // listener added.
        if (checkWifiConnected()) return
        handler?.removeCallbacks(timeoutRunnable)

        Logger2.info(StringCipher.decode("", ""))
        if (CastManager.enabled) {
            BackgroundService.startIfNotRunning(context)
        }

        // The listener is removed and later added back, so the fragment is registered exactly
        // once. The current snapshot is handled before registration, and callbacks deliver only
        // later changes.
        val registry = DeviceRegistry.INSTANCE
        val listeners = registry.listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }


        handleDeviceList(registry.devices)
        listeners.add(this)

    }

    /**
     * Makes the footer visible and logs an event. showUnavailable shows the same footer with a
     * different event.
     */
    fun showPermissionPrompt() {
        binding.footer.visibility = View.VISIBLE
        Analytics2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
    }

    /**
     * On API 27 and above, having both the GPS and network providers disabled shows the permission
     * prompt. In every other case the footer shows through showUnavailable, and the SSID read here
     * is not used.
     */
    fun checkLocationServices() {
        locationChecked = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val manager = activity
                ?.getSystemService(StringCipher.decode("", "")) as LocationManager
            val gpsEnabled = manager
                .isProviderEnabled(StringCipher.decode("", ""))
            val networkEnabled = manager
                .isProviderEnabled(StringCipher.decode("", ""))
            if (!gpsEnabled && !networkEnabled) {
                showPermissionPrompt()
                return
            }
        }
        WifiUtils.getWifiSsid(activity)
        showUnavailable()
    }

    /**
     * Requires a non-null device on every path that reaches DeviceMapper.build. The direct flow
     * first checks whether the device fits the requested type. If it fits, the device goes to the
     * UI at once; otherwise, as in the normal flow, the connection info is built and services are
     * fetched.
     */
    fun connectDeviceWithName(device: ConnectableDevice?, name: String?) {
        Logger2.info(StringCipher.decode("", ""))

        if (useDirectFlow) {
            val matched: Boolean
            if (device != null) {
                var result = true
                // The brand check applies only when deviceInfo has a non-empty name that matches
                // one of four fixed labels.
                val knownBrand = !TextUtils.isEmpty(deviceInfo?.name) && (
                        StringCompare.matches(StringCipher.decode("", ""), deviceInfo?.name, true)
                                || StringCompare.matches(StringCipher.decode("", ""), deviceInfo?.name, true)
                                || StringCompare.matches(StringCipher.decode("", ""), deviceInfo?.name, true)
                                || StringCompare.matches(StringCipher.decode("", ""), deviceInfo?.name, true))
                // For a known brand, the label of the device's first matching type must match
                // deviceInfo.name. A stick is compared with the stick label, and a device with no
                // matching type is compared with an empty label.
                if (knownBrand) {
                    StringCipher.decode("", "")
                    val typeName = if (DeviceMatcher.isTvType(device)) StringCipher.decode("", "")
                    else if (DeviceMatcher.isStickType(device)) StringCipher.decode("", "")
                    else if (DeviceMatcher.isPreferredType(device)) StringCipher.decode("", "")
                    else if (DeviceMatcher.isBoxType(device)) StringCipher.decode("", "")
                    else if (DeviceMatcher.isPlayerType(device)) StringCipher.decode("", "")
                    else ""
                    result = StringCompare.matches(typeName, deviceInfo?.name, true)
                } else {
                    // Without a brand, the device type from DeviceMapper must equal selectedIndex.
                    // A null or -1 index leaves the result true.
                    val index = selectedIndex
                    if (index != null && -1 != index) {
                        val type = DeviceMapper.getDeviceType(device)
                        if (selectedIndex != type) {
                            result = false
                        }
                    }
                }
                matched = result
            } else {
                matched = false
            }
            // A match hands the device, the activity and this fragment to X6f_2 with code 8 on the
            // UI thread and skips the services fetch.
            if (matched) {
                val fragmentActivity = activity
                fragmentActivity?.runOnUiThread(androidx.emoji2.text.X6f_2(device, fragmentActivity, this, 8))
                return
            }
        }
        // Without a session, DeviceItemListener is called at once with null in place of the
        // services result.
        if (useDirectFlow) {
            val info =
                DeviceMapper.build(device!!)
            val connect = ConnectManager.getInstance()
            val callback = DeviceItemListener(info, this, device, 6)
            val session = connect.session
            if (session == null) {
                callback.onResult(null)
            } else {
                session.fetchServices(callback)
            }
        } else {
            // A non-empty name, such as the status from onStatus, replaces the name built from the
            // device.
            val info = DeviceMapper.build(device!!)
            if (!TextUtils.isEmpty(name)) {
                info.name = name
            }
            val connect = ConnectManager.getInstance()
            val callback = DeviceItemListener(info, this, device, 6)
            val session = connect.session
            if (session == null) {
                callback.onResult(null)
            } else {
                session.fetchServices(callback)
            }
        }

    }

    /**
     * The error is shown on the UI thread through X6f_2 with code 7; nothing happens while
     * detached.
     */
    fun showConnectError(message: String?) {
        val fragmentActivity = activity
        fragmentActivity?.runOnUiThread(androidx.emoji2.text.X6f_2(this, message, fragmentActivity, 7))
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * runOnUiThread runs the task at once on the UI thread and queues it from handler or network
     * threads. Nothing runs when the fragment is detached.
     */
    fun dismissProgress() {
        activity?.runOnUiThread(DismissTask(this, 2))

    }

    /**
     * All setup lives in onViewReady. Afterwards, a refresh that updateDeviceList put off while
     * the fragment was not added runs once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            updateDeviceList()
        }
    }

    /**
     * Undoes what onViewReady and the search registered, in this order: the receiver, an open
     * loading dialog, the connect timeout, the registry listener, the timers, every pending
     * handler task and the cast activity reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (networkReceiver != null) {
            context?.unregisterReceiver(networkReceiver)
            networkReceiver = null
        }
        val dialog: Dialog? = loadingDialog
        if (dialog != null && dialog.isShowing) {
            ConnectManager.getInstance().postToUi(activity)
            loadingDialog?.dismiss()
        }
        handler?.removeCallbacks(stopRunnable)
        DeviceRegistry.INSTANCE.listeners.remove(this)
        stopTimers()
        // This clears every queued runnable, including delayed minimum-display tasks, so none of
        // them touches the view after it is gone.
        handler?.removeCallbacksAndMessages(null)
        if (isCastSession) {
            val manager = CastManager
            val tracker = manager.deviceListener
            val reference = tracker.activityRef
            if (reference != null) {
                reference.clear()
                tracker.activityRef = null
            }
            manager.removeDeviceListener(this)
        }
        // The header's child views are removed as the view is destroyed.
        ViewUtils.removeAll(binding?.header)
    }


    /**
     * Looks up each required child by id. `id` is updated before each lookup, so when one is
     * missing the run block exits and the thrown NullPointerException names that resource. Some
     * children are only checked for presence and are not passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding {
        val view = inflater.inflate(R.layout.rokurc_main_screen, container, false)
        var id = 2131361880
        run {
            if (PurchaseHelper.findChildView(view, 2131361880) as ImageView? == null) return@run
            id = 2131361883
            if (PurchaseHelper.findChildView(view, 2131361883) as LinearLayout? == null) return@run
            id = 2131361891
            val animationView = PurchaseHelper.findChildView(view, 2131361891) as LottieAnimationView? ?: return@run
            id = 2131361987
            val frameLayout = PurchaseHelper.findChildView(view, 2131361987) as FrameLayout? ?: return@run
            id = 2131362047
            val innerLayout = PurchaseHelper.findChildView(view, 2131362047) as ConstraintLayout? ?: return@run
            id = 2131362196
            val backImage = PurchaseHelper.findChildView(view, 2131362196) as AppCompatImageView? ?: return@run
            id = 2131362266
            if (PurchaseHelper.findChildView(view, 2131362266) as Guideline? == null) return@run
            id = 2131362347
            if (PurchaseHelper.findChildView(view, 2131362347) as ImageView? == null) return@run
            id = 2131362398
            val helpImage = PurchaseHelper.findChildView(view, 2131362398) as AppCompatImageView? ?: return@run
            id = 2131362453
            val headerLayout = PurchaseHelper.findChildView(view, 2131362453) as LinearLayout? ?: return@run
            id = 2131362510
            val footerLayout = PurchaseHelper.findChildView(view, 2131362510) as LinearLayout? ?: return@run
            id = 2131362538
            val lineView = PurchaseHelper.findChildView(view, 2131362538) ?: return@run
            id = 2131362942
            val recyclerView = PurchaseHelper.findChildView(view, 2131362942) as RecyclerView? ?: return@run
            id = 2131362976
            if (PurchaseHelper.findChildView(view, 2131362976) as ConstraintLayout? == null) return@run
            id = 2131363070
            val focusView = PurchaseHelper.findChildView(view, 2131363070) ?: return@run
            id = 2131363071
            val highlightView = PurchaseHelper.findChildView(view, 2131363071) ?: return@run
            id = 2131363125
            val placeholderView = PurchaseHelper.findChildView(view, 2131363125) ?: return@run
            id = 2131363274
            val titleView = PurchaseHelper.findChildView(view, 2131363274) as AppCompatTextView? ?: return@run
            id = 2131363327
            val statusBarView = PurchaseHelper.findChildView(view, 2131363327) ?: return@run
            id = 2131363328
            val statusBarLandView = PurchaseHelper.findChildView(view, 2131363328) ?: return@run
            id = 2131363379
            val actionView = PurchaseHelper.findChildView(view, 2131363379) as AppCompatTextView? ?: return@run
            id = 2131363380
            val countView = PurchaseHelper.findChildView(view, 2131363380) as AppCompatTextView? ?: return@run
            id = 2131363435
            val footerTextView = PurchaseHelper.findChildView(view, 2131363435) as TextView? ?: return@run
            id = 2131363458
            val manualView = PurchaseHelper.findChildView(view, 2131363458) as AppCompatTextView? ?: return@run
            id = 2131363496
            val topSpace = PurchaseHelper.findChildView(view, 2131363496) ?: return@run
            id = 2131363497
            val bottomSpace = PurchaseHelper.findChildView(view, 2131363497) ?: return@run
            id = 2131363551
            val tipView = PurchaseHelper.findChildView(view, 2131363551) as AppCompatTextView? ?: return@run
            val screenBinding = MainScreenBinding(
                view as ConstraintLayout,
                animationView, frameLayout, innerLayout, backImage, helpImage,
                headerLayout, footerLayout, lineView, recyclerView, focusView,
                highlightView, placeholderView, titleView, statusBarView, statusBarLandView,
                actionView, countView, footerTextView, manualView, topSpace,
                bottomSpace, tipView
            )
            StringCipher.decode("", "")
            return screenBinding
        }
        // This point is reached only when a lookup came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringCipher.decode("", "") + resourceName)
    }

    /**
     * Runs once per view creation. It reads the arguments, registers the network receiver, creates
     * the handler, wires the clicks and the adapter, and on a fresh start also plays the
     * animation, requests ads and starts the search.
     */
    override fun onViewReady() {
        SharedPrefsHelper.putBoolean2(activity, StringCipher.decode("", ""), false)

        restoredFlag = arguments?.getBoolean(StringCipher.decode("", "")) ?: false
        savedConnected = arguments?.getBoolean(StringCipher.decode("", "")) ?: false
        // The receiver object is created once and reused, but it is registered on every view
        // creation and unregistered in onDestroyView.
        if (networkReceiver == null) {
            networkReceiver = NetworkChangeReceiver(this)
        }
        val filter = IntentFilter(StringCipher.decode("", ""))
        // Android 14 (API 34) requires runtime-registered receivers to state whether they are
        // exported, so that path goes through ReceiverCompat.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            context?.let {
                ReceiverCompat.registerReceiver(
                    it,
                    networkReceiver,
                    filter
                )
            }
        } else
            context?.registerReceiver(networkReceiver, filter)
        // Earlier handler?. calls do nothing until this line runs.
        handler = TimeoutHandler(this)
        useDirectFlow = arguments?.getBoolean(StringCipher.decode("", "")) ?: false
        selectedIndex = arguments?.getInt(StringCipher.decode("", ""), -1)
        deviceInfo = arguments?.getParcelable(StringCipher.decode("", ""))
        isCastSession = arguments?.getBoolean(StringCipher.decode("", "")) ?: false
        arguments?.getBoolean(StringCipher.decode("", ""))
        SharedPrefsHelper.getString2(activity, StringCipher.decode("", ""), "")
        // CastManager keeps the activity only through a WeakReference, so the manager does not
        // keep a finished activity alive. Any old reference is cleared before the new one is set.
        if (isCastSession) {
            val manager = CastManager
            val fragmentActivity = activity
            val tracker = manager.deviceListener
            if (fragmentActivity != null) {
                val reference = tracker.activityRef
                if (reference != null) {
                    reference.clear()
                    tracker.activityRef = null
                }
                tracker.activityRef = WeakReference(fragmentActivity)
            }
        }
        // The view starts in the not-found state for the host's scan-state report.
        notifySearchState(false)
        // Example: with a 1000 px screen the limit is 800 px. Text that measures 900 px at 48 px
        // shrinks by 1 px per step until it fits, at about 42 px. The landscape dimension then
        // acts as a floor, so a 44 px floor gives 44 px.
        val context = activity
        context?.also {
            val screenWidth = BaseUtil.getRealScreenWidth(it)
            val textContent = getString(R.string.rokurc_manua_mode)
            val maxWidth = screenWidth * 0.8f
            var textSize = resources.getDimension(R.dimen.rokurc_main_screen_port_text_size)
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            val paint = Paint()
            paint.textSize = textSize
            var width = paint.measureText(textContent)
            // shrink the text until it fits into 80% of the screen width
            while (width > maxWidth && textSize > 0) {
                textSize -= 1f
                paint.textSize = textSize
                width = paint.measureText(textContent)
            }
            textSize = textSize.coerceAtLeast(it.resources.getDimension(R.dimen.rokurc_main_screen_land_text_size))
            binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        }
        // Posting to the divider runs SearchTask code 1 after the view has been laid out.
        binding.divider.post(SearchTask(this, 1))
        binding.titleText.setOnClickListener(ClickAction(this, 13))
        // Both spacer views take the status bar height, so the content starts below it.
        binding.focusRing.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.highlight.layoutParams.height = ImmersionBar.getStatusBarHeight(this)


        // Leaving through the badge first stops the device updates, the timers and the connect
        // timeout, then lets the activity run its back action or show a notice.
        binding.badge.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View) {
                DeviceRegistry.INSTANCE.listeners.remove(this@WifiSearchFragment2)

                stopTimers()
                handler?.removeCallbacks(stopRunnable)
                val activity = activity
                if (activity is WifiSearchActivity) {
                    activity.runOrShowNotice(
                        false,
                        WifiSearchBackAction(activity)
                    )
                }
            }
        })
        binding.list.layoutManager = LinearLayoutManager(this.context)
        activity?.also {
            var name: String? = null
            val connectSession = ConnectManager.getInstance().session
            // The adapter marks the device of an already connected session by its friendly name.
            // The name is null when no session is connected.
            if (connectSession != null && connectSession.isConnected() && !TextUtils.isEmpty(connectSession.device.friendlyName)) {
                name = connectSession.device.friendlyName
            }
            deviceAdapter = DeviceAdapter(it).apply {
                selectedName = name
                itemListener = DeviceItemListener(it, name, this@WifiSearchFragment2, 5)
            }
        }

        binding.list.adapter = deviceAdapter

        binding.icon.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View) {
                activity?.also {
                    FAQActivity.Launcher2.open(it, StringCipher.decode("", ""))
                    TaaTracker.onAction(it)
                    TwTracker.onAction(it)
                }
            }
        })
        binding.countText.paint.isUnderlineText = true
        binding.countText.postInvalidate()
        // Unlike the badge, this path keeps the search running and passes true to runOrShowNotice.
        binding.countText.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View) {

                val activity = activity
                if (activity is WifiSearchActivity) {
                    activity.runOrShowNotice(
                        true,
                        WifiSearchBackAction(activity)
                    )
                }
            }
        })
        // Every view creation starts in the searching state, even one restored from saved state.
        searching = true
        // Restored instances skip this block, so they get no new animation, no ad requests and no
        // search from here.
        if (!hasSavedState) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                // In restricted mode the animation and its frame are hidden, and the placeholder
                // takes a fixed dimension instead.
                if (ConnectionChecker.isRestricted()) {
                    binding.animation.visibility = View.GONE
                    binding.frame.visibility = View.GONE
                    ViewUtils.applySize(binding.placeholder, resources.getDimension(2131165930))
                } else {
                    val animationView = binding.animation
                    try {
                        // API 23 renders the Lottie animation in software. A failure to load or
                        // play it is swallowed.
                        if (Build.VERSION.SDK_INT == 23) {
                            animationView.setRenderMode(RenderMode.SOFTWARE)
                        }
                        animationView.enableMergePathsForKitKatAndAbove(true)
                        animationView.repeatCount = ValueAnimator.INFINITE
                        animationView.setAnimation(R.raw.rokurc_picture_mode_tidiemto_chilease2)
                        animationView.playAnimation()
                    } catch (e: Exception) {
                        // the screen works without the animation
                    }
                    // The singleton is created on demand before each use. The banner callback is
                    // set before any request, so a loaded ad reaches this fragment.
                    if (NativeAdManager.instance == null) {
                        NativeAdManager.instance = NativeAdManager()
                    }
                    NativeAdManager.instance!!.bannerAd = NativeAdCallback(this)
                    if (NativeAdManager.instance == null) {
                        NativeAdManager.instance = NativeAdManager()
                    }
                    if (NativeAdManager.instance!!.canShowAd(fragmentActivity)) {
                        if (NativeAdManager.instance == null) {
                            NativeAdManager.instance = NativeAdManager()
                        }
                        NativeAdManager.instance!!.requestAd(fragmentActivity)
                    }
                }
            }
            // The open ad loads only with consent, and only when neither the interstitial nor the
            // reward manager has an ad loaded or loading. Example: the interstitial is idle but a
            // reward ad is loaded, so rewardBusy is true and nothing loads.
            val adActivity = activity
            if (adActivity != null && AdConsent.isGranted(adActivity)) {
                val openAd = OpenAdManager.instance ?: OpenAdManager().also { OpenAdManager.instance = it }
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                var interstitialBusy = true
                if (!InterstitialAdManager.instance!!.isAdLoaded()) {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                    interstitialBusy = InterstitialAdManager.instance!!.isLoading
                }
                if (!interstitialBusy) {
                    if (RewardAdManager.instance == null) {
                        RewardAdManager.instance = RewardAdManager()
                    }
                    var rewardBusy = true
                    if (!RewardAdManager.instance!!.isAdLoaded()) {
                        if (RewardAdManager.instance == null) {
                            RewardAdManager.instance = RewardAdManager()
                        }
                        rewardBusy = RewardAdManager.instance!!.isLoading
                    }
                    if (!rewardBusy) {
                        // The retry counter is reset so each new load starts from zero.
                        openAd.retryCount = 0
                        openAd.loadAd2(adActivity)
                    } else {
                        StringCipher.decode("", "")
                        openAd.getAdUnitId() + StringCipher.decode("", "")
                        StringCipher.decode("", "")
                    }
                } else {
                    StringCipher.decode("", "")
                    openAd.getAdUnitId() + StringCipher.decode("", "")
                    StringCipher.decode("", "")
                }
            }
            // The search starts after the ad requests have been made.
            startSearch()
        }

        // The stored flag, default true, decides whether this screen and the list results are
        // logged.
        shouldTrack = SharedPrefsHelper.getBoolean2(
            activity,
            StringCipher.decode("", ""), true
        )
        if (shouldTrack) {
            Analytics2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
        }
        // SearchTask code 2 runs on its own thread, off the UI thread.
        Thread(SearchTask(this, 2)).start()

        activity?.let {
            // In right-to-left languages the title drawable is placed on the left and the
            // animation is mirrored horizontally.
            if (RtlHelper.isRtlLanguage(it)) {
                val drawable = ContextCompat.getDrawable(AppContext.get(), R.drawable.rokurc_main_screen_float_layout)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                binding?.titleText?.setCompoundDrawables(drawable, null, null, null)
                binding.animation.scaleX = -1f
            }
        }
    }

    /**
     * Cancels the pulse and removes the search timeout. The connect timeout stopRunnable is not
     * touched, so callers remove it separately.
     */
    fun stopTimers() {
        pulseAnimator?.cancel()

        handler?.removeCallbacks(timeoutRunnable)
    }

    /** The search time is over: the animation stops and the list shows what was found. */
    fun hit() {
        // searching is cleared before the refresh, so updateDeviceList shows the list or, with no
        // devices, starts a new search.
        searching = false
        stopTimers()
        updateDeviceList()
    }

    /** The connection failed or timed out. */
    fun connectToDevice(message: String?) {
        // Both a failure report and a timeout end in onConnectFailed.
        onConnectFailed(message)
    }

    /**
     * isScreenActive and isShowable both return BaseFragment.isActive.
     */
    fun isScreenActive(): Boolean = isActive

    fun isShowable(): Boolean = isActive

    /**
     * Shows the footer and logs an event different from the one in showPermissionPrompt.
     */
    fun showUnavailable() {
        binding.footer.visibility = View.VISIBLE
        Analytics2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
    }

    /**
     * Returns true and posts ActivityAction code 22 when WifiUtils reports an active interface.
     * startSearch stops at that point.
     */
    fun checkWifiConnected(): Boolean {
        if (WifiUtils.hasActiveInterface()) {
            val fragmentActivity = activity
            fragmentActivity?.runOnUiThread(ActivityAction(22, fragmentActivity, this))
            return true
        }
        return false
    }

    /**
     * The fragment unregisters on the first event, so it handles one event per
     * CastManager.connect.
     */
    override fun onEvent(event: PlayerEvent) {
        CastManager.removeDeviceListener(this)
        val kind = event.type
        // Any event other than DISCONNECTED or TIMEOUT only closes the progress, after the
        // one-second minimum.
        if (kind != PlayerEvent.Type.DISCONNECTED && kind != PlayerEvent.Type.TIMEOUT) {
            val elapsed = System.currentTimeMillis() - lastConnectTime
            if (elapsed < 1000) {
                handler?.postDelayed(androidx.fragment.app.X6f_2(25, this, event), 1000 - elapsed)
            } else {
                dismissProgress()
            }
        } else {
            // DISCONNECTED or TIMEOUT re-checks the interface, then closes the progress and shows
            // event.message, at once or through EventAction code 20 after the remaining wait.
            checkWifiConnected()
            val elapsed = System.currentTimeMillis() - lastConnectTime
            if (elapsed < 1000) {
                handler?.postDelayed(EventAction(20, this, event), 1000 - elapsed)
            } else {
                dismissProgress()
                showConnectError(event.message)
            }
        }
    }


    /**
     * Chooses one of three states: searching shows the animation content, finished with devices
     * shows the list, and finished with none restarts the search.
     */
    fun updateDeviceList() {
        // While the fragment is not added, the refresh is put off until onViewCreated.
        if (!isAdded) {
            shouldRefreshOnResume = true
            return
        }
        if (searching) {
            binding.content.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else if (devices.size > 0) {
            PurchaseHelper.changePurchaseType(activity, StringCipher.decode("", ""))
            binding.actionText.text = getString(R.string.common_total)
            binding.content.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
            binding.icon.visibility = View.VISIBLE

            deviceAdapter?.setItems(devices)
            if (shouldTrack) {
                // Requires the host to be a WifiSearchActivity. The "devices found" event is
                // logged once per activity through devicesFoundLogged.
                if (!(activity as WifiSearchActivity).devicesFoundLogged) {

                    Analytics2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))


                    (activity as WifiSearchActivity).devicesFoundLogged = true
                }
            }
            // The list state is reported to the host as a started scan, which is sent at most
            // once.
            notifySearchState(true)


        } else {
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            StringCipher.decode("", "")
            // searching is not set back to true here, so the list branch is taken once devices
            // arrive and a refresh runs.
            startSearch()
        }
    }

    /**
     * Returns the first known record with the same level, detail and status, or null when the list
     * is empty or nothing matches.
     */
    fun findMatchingDevice(deviceInfo: Record): Record? {
        if (knownDevices.size == 0)
            return null
        for (record in knownDevices) {
            if (record.level == deviceInfo.level && record.detail == deviceInfo.detail && record.status == deviceInfo.status) {
                return record
            }
        }
        return null
    }


    /**
     * Messages sent to the handler are ignored; only posted runnables do work.
     */
    override fun handleMessage(msg: Message) {

    }

    /**
     * A known SSID shows the footer at once. Without Wi-Fi the footer is hidden but keeps its
     * space. Otherwise the permissions decide between the prompt and the location services check.
     */
    fun checkLocationPermission() {
        val connectedSsid = WifiUtils.getWifiSsid(activity)
        if (!TextUtils.isEmpty(connectedSsid)) {
            showUnavailable()
        } else {
            val connected = WifiUtils.isWifiConnected(activity)
            if (!connected) {
                binding.footer.visibility = View.INVISIBLE
                return
            }
            val context = activity
            val permitted: Boolean
            // From API 29 two permissions must both be granted (0 is PERMISSION_GRANTED); before
            // that, one is enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permitted = ContextCompat.checkSelfPermission(
                    context!!,
                    StringCipher.decode("", "")
                ) == 0 &&
                        ContextCompat.checkSelfPermission(
                            context,
                            StringCipher.decode("", "")
                        ) == 0


            } else {

                permitted = ContextCompat.checkSelfPermission(
                    context!!,
                    StringCipher.decode("", "")
                ) == 0
            }
            if (!permitted) {
                val alert: Dialog? = locationAlert
                // While the location alert is already showing, the footer stays hidden and
                // dialogShowing records it for RateListener.
                if (alert != null && alert.isShowing) {
                    binding.footer.visibility = View.INVISIBLE
                    dialogShowing = true
                } else {
                    showPermissionPrompt()
                }
            } else {
                // With the permission granted, the location services are checked next.
                checkLocationServices()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate, so onViewReady knows whether to skip the fresh-start
        // work.
        hasSavedState = savedInstanceState != null
        if (savedInstanceState != null) {
            pendingCast = savedInstanceState.getBoolean(StringCipher.decode("", ""))
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Saves pendingCast, which onCreate reads back.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        StringCipher.decode("", "")
        bundle.putBoolean(StringCipher.decode("", ""), pendingCast)
    }

    override fun onResume() {
        super.onResume()
        // skipResume is a one-shot flag on the activity. It is cleared here, and that resume skips
        // everything below.
        if (WifiSearchActivity.skipResume) {
            WifiSearchActivity.skipResume = false
            return
        }
        // A rating answer from RateListener restarts the search in the searching state.
        if (resumeRefresh) {
            resumeRefresh = false
            searching = true
            startSearch()
        }
        // The location and footer state is re-checked on every resume, since permissions may have
        // changed while the app was in the background.
        checkLocationPermission()
        if (searching) {
            PurchaseHelper.changePurchaseType(activity, StringCipher.decode("", ""))

        } else if (devices.size > 0) {
            PurchaseHelper.changePurchaseType(activity, StringCipher.decode("", ""))
        }
        // The root view takes focus on each resume.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
    }

    override fun onConnectionChanged(name: String, available: Boolean) {
        StringCipher.decode("", "")
        StringCipher.decode("", "")
        StringCipher.decode("", "")
        StringCipher.decode("", "")
        Logger2.info(
            StringCipher.decode("", "") + available + StringCipher.decode("", "") + name +
                    StringCipher.decode("", "") + WifiUtils.hasActiveInterface() + "," + searching
        )
        // Regaining the network restarts the search only when none is running, so repeated notices
        // do not reset a running scan.
        if (available) {
            if (!searching) {
                searching = true
                updateDeviceList()
                startSearch()
            }
        } else {
            // Losing the network ends the searching state and shows a centered toast through
            // ToastCompat. A failing toast is only printed.
            searching = false
            if (activity != null) {
                val fragmentActivity = activity
                val text = getString(2131820734)
                try {
                    Toast.makeText(fragmentActivity, text, Toast.LENGTH_SHORT)
                        .apply {
                            setGravity(Gravity.CENTER, 0, 0)
                            ToastCompat.hookToastHandler(this)
                        }.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The first report only records the value. Later reports re-run checkLocationPermission
        // only when the value changes.
        val lastAvailable = lastWifiAvailable
        if (lastAvailable == null) {
            lastWifiAvailable = available
        } else if (lastAvailable != available) {
            checkLocationPermission()
            lastWifiAvailable = available
        }
    }

    /**
     * Listener for the rating dialog, holding the fragment strongly.
     */
    class RateListener(val fragment: WifiSearchFragment2) : RateAppDialog.RateDialogListener {
        /**
         * A rating answer makes the next onResume restart the search.
         */
        override fun onRate() {
            fragment.resumeRefresh = true
        }

        override fun onLater(dialog: RateAppDialog) {
            if (fragment.activity == null) {
                return
            }
            // dialogShowing is cleared only when neither the location alert nor this dialog is
            // still showing.
            if (fragment.dialogShowing) {
                val alert: Dialog? = fragment.locationAlert
                val showing = alert != null && alert.isShowing
                if (!showing && !dialog.isShowing) {
                    fragment.dialogShowing = false
                }
            }
        }
    }

    /**
     * Answer from the connect confirmation for one device.
     */
    class ConnectConfirmListener(
        val activity: FragmentActivity,
        val device: ConnectableDevice,
        val fragment: WifiSearchFragment2
    ) {
        /**
         * Confirming starts connectDevice. Declining resets CastManager: it enables the playback
         * state, clears the device, disconnects and resets the player, and then closes the
         * progress.
         */
        fun onConfirm(confirmed: Boolean) {
            if (confirmed) {
                connectDevice(device, fragment)
            } else {
                ConnectManager.getInstance().postToUi(activity)
                val manager = CastManager
                manager.playbackState.enabled = true
                manager.setDevice(null)
                manager.disconnect()
                manager.resetMediaPlayer()
                fragment.dismissProgress()
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Starts a connection attempt. The order is: the cast key, the progress,
         * CastManager.connect with this fragment as its listener, the device bookkeeping, the
         * timeout, and then the ConnectManager connection.
         */
        @JvmStatic
        fun connectDevice(device: ConnectableDevice, fragment: WifiSearchFragment2) {
            // The key always uses ConnectMode.DEFAULT.
            val key = DeviceKey(device)
            key.type = ConnectMode.DEFAULT

            fragment.lastConnectTime = System.currentTimeMillis()
            fragment.activity?.runOnUiThread(UiUpdateTask(fragment, 1))
            CastManager.connect(key, fragment)
            // Switching to a different device resets the prompt's connected flag.
            if (fragment.lastDevice != device) {
                fragment.devicePrompt?.setConnected(false)
            }
            fragment.lastDevice = device
            // lastConnectTime is set again after CastManager.connect, so the one-second minimum
            // counts from this later time.
            fragment.lastConnectTime = System.currentTimeMillis()
            fragment.activity?.runOnUiThread(UiUpdateTask(fragment, 1))
            // Marked true before the timeout is armed, so onDeviceSelected accepts this device
            // until onConnectFailed sets it false.
            fragment.deviceStates[device] = true
            // Removing before posting leaves at most one connect timeout pending, which fires
            // after connectTimeoutMs.
            fragment.handler?.removeCallbacks(fragment.stopRunnable)
            fragment.handler?.postDelayed(fragment.stopRunnable, fragment.connectTimeoutMs)
            // The ConnectManager result arrives through ConnectCallback for this device.
            ConnectManager.getInstance().connect(fragment.activity, device, true, ConnectCallback(device, fragment))
        }
    }
}
