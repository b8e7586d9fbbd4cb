/*
 * Runs the first-run device search screen. setupViews starts the device scanner and network
 * watcher, shows the result fragment once the layout has posted, and schedules a switch to the
 * fallback fragment after five seconds unless onSearchAnimationStarted or onDestroy cancels it
 * first. Device lists from DeviceRegistry, both the current snapshot and later change callbacks,
 * go through updateDevices. There they are reduced to one entry per friendly name, sorted, and
 * posted to the view model, and any non-empty result launches the go-to-next coroutine. Once the
 * fallback fragment is current, device updates are ignored. Back, by key or by tapping frameStart,
 * opens the main or subscribe screen and finishes this activity.
 */
package smart.tv.remote.control.roku.activity

import android.view.View
import ads2.RuntimeAdSource as BannerAdManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.base.BaseFragment
import app.remote.base.BaseRemoteActivity
import app.billing.ConnectionChecker
import app.binding.ConstraintFrameBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import com.connectsdk.device.ConnectableDevice
import com.gyf.immersionbar.ImmersionBar
import app.strings.AppConstants
import app.connect.DeviceRegistry
import app.ui.NewUserSearchResultFragment
import app.ui.SearchDeviceFragment
import network.NetworkWatcher
import app.ui2.ConnectableDeviceComparator
import app.ui2.NewUserEventCoroutine
import app.ui2.NewUserGuideEventCoroutine3
import app.ui2.NewUserSearchDeviceListener
import app.ui2.NewUserSearchGoToNextCoroutine
import scanner.DeviceScanner
import app.coroutines.ActivityCoroutine as ScopeProvider
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.BackgroundService
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.widget.RoundClipConstraintLayout
import text.Strings
import app.util2.CoroutineExtensions
import app.util2.NotificationHelper
import app.remote.viewmodel.DeviceListViewModel
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class NewUserSearchDeviceActivity : BaseRemoteActivity<ConstraintFrameBinding>(), DeviceRegistry.DeviceListener {

    /**
     * Its devices LiveData receives the deduplicated, sorted list built by updateDevices.
     */
    private val viewModel: DeviceListViewModel by viewModels()
    /**
     * Working list rebuilt from scratch on every update; it is cleared in setupViews and again at
     * the start of each updateDevices call.
     */
    val discoveredDevices = ArrayList<ConnectableDevice>()
    /**
     * Created on the first call to showSearchFragment and reused on later calls, so repeated shows
     * keep one instance.
     */
    private var searchFragment: NewUserSearchResultFragment? = null
    /**
     * Created on the first call to showFallbackFragment and reused the same way.
     */
    private var fallbackFragment: SearchDeviceFragment? = null
    /**
     * The fragment most recently committed into the content container; updateDevices reads it to
     * stop processing once the fallback is shown.
     */
    var currentFragment: BaseFragment<*>? = null
    /**
     * Set in setupViews; until then cancelTimeout's try/catch absorbs the uninitialized-property
     * exception.
     */
    private lateinit var timeoutHandler: Handler
    private lateinit var timeoutTask: Runnable
    /**
     * Monotonic time taken at construction, meaningful only for measuring elapsed intervals, not
     * as a clock time.
     */
    val startTimeNanos: Long = System.nanoTime()
    /**
     * Written by onSaveInstanceState and read back in onCreate under the same key, so the flag
     * survives activity recreation.
     */
    var restoredState = false

    companion object {
        /**
         * Puts the result fragment in the content container with appear/disappear as enter/exit
         * animations and none for pop, records it as current, commits, then launches an event
         * coroutine on the main scope. Any exception, such as a commit after state was saved, is
         * printed rather than crashing the screen.
         */
        fun showSearchFragment(activity: NewUserSearchDeviceActivity) {
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.appear, R.anim.disappear, 0, 0)
                if (activity.searchFragment == null) {
                    activity.searchFragment = NewUserSearchResultFragment()
                }
                // replace removes whatever fragment occupies the container, so the result and
                // fallback fragments are never shown together.
                transaction.replace(R.id.fl_search_result_content, activity.searchFragment!!, null)
                activity.currentFragment = activity.searchFragment
                transaction.commit()
                val eventName = Strings.decode("", "")
                CoroutineExtensions.launchMain(
                    ScopeProvider.scopeOf(activity),
                    NewUserEventCoroutine(activity, eventName, null)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same sequence as showSearchFragment but for the fallback fragment; once this is current,
         * updateDevices returns early and device lists stop reaching the view model.
         */
        fun showFallbackFragment(activity: NewUserSearchDeviceActivity) {
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.appear, R.anim.disappear, 0, 0)
                if (activity.fallbackFragment == null) {
                    activity.fallbackFragment = SearchDeviceFragment()
                }
                transaction.replace(R.id.fl_search_result_content, activity.fallbackFragment!!, null)
                activity.currentFragment = activity.fallbackFragment
                transaction.commit()
                val eventName = Strings.decode("", "")
                CoroutineExtensions.launchMain(
                    ScopeProvider.scopeOf(activity),
                    NewUserEventCoroutine(activity, eventName, null)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun isLanguageActivity(): Boolean = true

    override fun createBinding(): ConstraintFrameBinding {
        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root view must be one.
        val view = layoutInflater.inflate(R.layout.activity_new_user_search_device, null, false)
        // Resolve every child view; the first missing one is reported by its resource name.
        var missingId = R.id.ll_container
        // Lookups run in a fixed order and stop at the first null. Subtitle, search icon and tips
        // are only checked for presence and are not passed to the binding.
        val container = ViewFinder.findChildViewById(view, R.id.ll_container) as LinearLayout?
        if (container != null) {
            missingId = R.id.fl_header
            val header = ViewFinder.findChildViewById(view, R.id.fl_header) as FrameLayout?
            if (header != null) {
                missingId = R.id.fl_search_result_content
                val content = ViewFinder.findChildViewById(view, R.id.fl_search_result_content) as FrameLayout?
                if (content != null) {
                    missingId = R.id.tv_subtitle
                    if ((ViewFinder.findChildViewById(view, R.id.tv_subtitle) as AppCompatTextView?) != null) {
                        missingId = R.id.rcl_search_panel
                        val searchPanel =
                            ViewFinder.findChildViewById(view, R.id.rcl_search_panel) as RoundClipConstraintLayout?
                        if (searchPanel != null) {
                            missingId = R.id.iv_search
                            if ((ViewFinder.findChildViewById(view, R.id.iv_search) as AppCompatImageView?) != null) {
                                missingId = R.id.tv_title
                                val titleText = ViewFinder.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
                                if (titleText != null) {
                                    missingId = R.id.view_line_1
                                    val line1 = ViewFinder.findChildViewById<View>(view, R.id.view_line_1)
                                    if (line1 != null) {
                                        missingId = R.id.view_line_2
                                        val line2 = ViewFinder.findChildViewById<View>(view, R.id.view_line_2)
                                        if (line2 != null) {
                                            missingId = R.id.view_line_3
                                            val line3 = ViewFinder.findChildViewById<View>(view, R.id.view_line_3)
                                            if (line3 != null) {
                                                missingId = R.id.view_line_4
                                                val line4 = ViewFinder.findChildViewById<View>(view, R.id.view_line_4)
                                                if (line4 != null) {
                                                    missingId = R.id.view_line_5
                                                    val line5 = ViewFinder.findChildViewById<View>(view, R.id.view_line_5)
                                                    if (line5 != null) {
                                                        missingId = R.id.view_line_6
                                                        val line6 =
                                                            ViewFinder.findChildViewById<View>(view, R.id.view_line_6)
                                                        if (line6 != null) {
                                                            missingId = R.id.view_line_7
                                                            val line7 =
                                                                ViewFinder.findChildViewById<View>(view, R.id.view_line_7)
                                                            if (line7 != null) {
                                                                missingId = R.id.tv_tips
                                                                if ((ViewFinder.findChildViewById(
                                                                        view,
                                                                        R.id.tv_tips
                                                                    ) as AppCompatTextView?) != null
                                                                ) {
                                                                    return ConstraintFrameBinding(
                                                                        view as ConstraintLayout, container,
                                                                        header, content, searchPanel, titleText,
                                                                        line1, line2, line3, line4, line5,
                                                                        line6, line7
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; missingId then holds that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    /**
     * A restricted connection goes to the main screen with both the guide and search flags;
     * otherwise the subscribe screen opens with the SEARCH source. This activity finishes only
     * while NotificationHelper still reports it valid.
     */
    fun handleBack() {
        if (ConnectionChecker.isRestricted()) {
            MainActivity.start(
                this,
                fromGuide = true,
                fromSearch = true
            )
        } else {
            SubscribeActivity.launch(this, AppConstants.SEARCH.source)
        }
        try {
            if (NotificationHelper.isActivityValid(this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding?.titleText?.text = "${getString(R.string.the_channel)}${Strings.decode("", "")}"

        // Sets dividerSix to the status bar height so the content below starts under the bar; it
        // is skipped when the view has no layout params yet.
        val dividerLp = binding.dividerSix.layoutParams
        if (dividerLp != null) {
            dividerLp.height = ImmersionBar.getStatusBarHeight(this)
            binding.dividerSix.layoutParams = dividerLp
        }

        // The ad manager is a shared instance created on first use.
        if (BannerAdManager.instance == null) {
            BannerAdManager.instance = BannerAdManager(0)
        }
        // The listener is attached before loadAndShow so the load's callbacks reach this activity.
        BannerAdManager.instance!!.adListener = NewUserSearchDeviceListener(this)
        if (BannerAdManager.instance == null) {
            BannerAdManager.instance = BannerAdManager(0)
        }
        BannerAdManager.instance!!.loadAndShow(this)

        binding?.frameStart?.setOnClickListener {
            handleBack()
        }

        // Discovery results come back through DeviceRegistry, whose listener registration happens
        // at the end of this method.
        DeviceScanner.start(this)
        NetworkWatcher.register(this)

        discoveredDevices.clear()
        // Posting defers the fragment transaction until after this setup pass, once the view is
        // attached.
        binding.dividerSeven.post { showSearchFragment(this@NewUserSearchDeviceActivity) }

        timeoutHandler = Handler(Looper.getMainLooper())
        timeoutTask = Runnable {
            showFallbackFragment(this@NewUserSearchDeviceActivity)
        }
        // If neither onSearchAnimationStarted nor onDestroy cancels it, the fallback fragment
        // replaces the result fragment after 5000 ms.
        timeoutHandler.postDelayed(timeoutTask, 5000L)

        if (CastManager.enabled) {
            BackgroundService.startIfNotRunning(this)
        }

        val registry = DeviceRegistry.INSTANCE
        // Removing before re-adding keeps this activity registered once even if setupViews runs
        // again. The current snapshot is applied before registering, so devices found before the
        // screen opened appear at once.
        if (registry.listeners.contains(this)) {
            registry.listeners.remove(this)
        }
        refreshDevices(DeviceRegistry.devices)
        registry.listeners.add(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated activity has a bundle; a fresh start keeps the default false.
        if (savedInstanceState != null) {
            restoredState = savedInstanceState.getBoolean(Strings.decode("", ""))
        }
        // The guide coroutine gets the raw bundle, which may be null on a fresh start.
        CoroutineExtensions.launchMain(
            ScopeProvider.scopeOf(this),
            NewUserGuideEventCoroutine3(savedInstanceState, null)
        )
    }

    /**
     * Releases the ad manager's hold on this activity, unregisters from the registry so no more
     * device callbacks arrive, and cancels the pending fallback switch so no transaction runs on a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BannerAdManager.instance == null) {
            BannerAdManager.instance = BannerAdManager(0)
        }
        BannerAdManager.instance!!.destroy(this)
        DeviceRegistry.listeners.remove(this)
        cancelTimeout()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and routed through handleBack instead of the default close; other keys
        // keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(Strings.decode("", ""), restoredState)
    }

    /**
     * Called by DeviceRegistry whenever its list changes.
     */
    override fun onDevicesChanged(devices: CopyOnWriteArrayList<ConnectableDevice>) {
        updateDevices(devices)
    }

    /**
     * Example: input [A(service x), A(service y, one of the preferred names), B]. A(x) is added
     * because the list is empty. A(y) matches by name with different services and a preferred
     * value, so A(x) is removed and A(y) added. B has no match and is added, giving [A(y), B]
     * before sorting. Had y not been preferred, A(y) would be dropped and A(x) kept. Exact
     * duplicates are also dropped.
     */
    fun updateDevices(devices: CopyOnWriteArrayList<ConnectableDevice>?) {
        val currentFragment = currentFragment
        if (currentFragment != null && currentFragment is SearchDeviceFragment) {
            return
        }
        // A null list is treated as empty: the working list is cleared, an empty list is posted,
        // and no coroutine starts.
        val newList: List<ConnectableDevice> = devices ?: ArrayList()
        discoveredDevices.clear()
        // Keep one entry per friendly name; a later entry replaces an earlier one only for the preferred services.
        for (device in newList) {
            var toAdd: ConnectableDevice? = null
            var replaced = false
            val iterator = discoveredDevices.iterator()
            while (iterator.hasNext()) {
                val existing = iterator.next()
                if (existing.friendlyName == device.friendlyName) {
                    if (existing.connectedServiceNames != device.connectedServiceNames &&
                        (device.connectedServiceNames == Strings.decode("", "") ||
                                device.connectedServiceNames == Strings.decode("", "") ||
                                device.connectedServiceNames == Strings.decode("", ""))) {
                        iterator.remove()
                        toAdd = device
                    }
                    replaced = true
                    break
                }
            }
            // replaced is false when no name matched, so the device is new and is appended.
            if (discoveredDevices.size == 0 || !replaced) {
                toAdd = device
            }
            if (toAdd != null) {
                discoveredDevices.add(toAdd)
            }
        }
        // Lists of zero or one entry are already in order and skip the comparator.
        if (discoveredDevices.size > 1) {
            Collections.sort(discoveredDevices, ConnectableDeviceComparator())
        }
        val vm = viewModel
        vm.devices.postValue(discoveredDevices)
        // An empty result updates the view model but does not move on.
        if (discoveredDevices.isEmpty()) {
            return
        }
        try {
            // Runs on the IO scope after every non-empty update, so repeated updates can each
            // launch a go-to-next coroutine.
            CoroutineExtensions.launchIo(
                ScopeProvider.scopeOf(this),
                NewUserSearchGoToNextCoroutine(this, null)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used by setupViews for the initial snapshot; it takes the same path as registry callbacks.
     */
    fun refreshDevices(devices: CopyOnWriteArrayList<ConnectableDevice>?) {
        updateDevices(devices)
    }

    /** The result screen has started to show devices: the fallback screen is no longer due. */
    fun onSearchAnimationStarted() {
        cancelTimeout()
    }

    /**
     * Removing the callbacks is harmless when the task already ran or was already removed; the
     * catch covers calls before setupViews set the handler and task.
     */
    fun cancelTimeout() {
        try {
            timeoutHandler.removeCallbacks(timeoutTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
