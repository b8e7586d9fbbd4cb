package smart.tv.remote.control.roku.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings as ViewFinder
import app.ads.ClickHandler
import app.billing.ConnectionChecker
import app.binding.ConstraintGridBinding
import app.connect.ConnectManager
import app.feedback.ClickRouter
import app.matches.ReminderRepository
import app.remote.base.BaseRemoteActivity
import app.remote.base.BaseVisibleFragment
import app.ui.CastFragment
import app.ui.ChannelFragment
import app.ui.ListFragment
import app.ui.SettingsFragment
import app.ui.handlers.ClickDispatcher
import app.ui.listener.ActionClickListener
import app.ui.listener.IdClickDispatcher
import app.ui2.MainActivityTimerTask
import app.ui2.NewUserGuideEventCoroutine2
import app.ui2.checkShowMatches
import app.ui2.showMatchesTabRedPoint
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.R
import text.Strings

/** The main screen: a bottom bar of five tabs (channels, remote, cast, settings, matches) over one frame. */
class MainActivity : BaseRemoteActivity<ConstraintGridBinding>() {

    /** The tabs; [index] (= [value]) is the number callers pass to [selectTab] and [start]. */
    enum class Tab(val index: Int) {
        FORM(0), REMOTE(1), DRAG(2), LINEAR_LIST(3), LIST(4);

        val value: Int get() = index

        companion object {
            @JvmField
            val DEFAULT = FORM

            fun of(index: Int): Tab? = entries.firstOrNull { it.index == index }
        }
    }

    enum class DeviceType(val id: Int) { TV(0), STICK(1), PLAYER(2), PREFERRED(3), OTHER(4) }

    companion object Navigator {
        const val EXTRA_TAB = "main_tab"
        const val EXTRA_SOURCE = "main_source"
        const val EXTRA_FLAG = "main_from_guide"
        const val EXTRA_SHOW_GUIDE = "main_show_guide"
        const val EXTRA_FROM_SEARCH = "main_from_search"
        const val EXTRA_FROM_PURCHASE = "main_from_purchase"
        const val EXTRA_FROM_SUBSCRIBE = "main_from_subscribe"
        const val EXTRA_SHOW_REMOTE = "main_show_remote"
        private const val STATE_TAB = "main_selected_tab"
        private const val STATUS_PERIOD_MS = 3000L

        @JvmStatic
        val navigator: Navigator get() = this

        /** Opens the main screen on [tab]; [clearTop] reuses a running one; [showRemote] opens the remote tab. */
        @JvmStatic
        fun start(
            activity: Activity,
            tab: Int = Tab.REMOTE.index,
            clearTop: Boolean = false,
            source: Int = 0,
            fromGuide: Boolean = false,
            showRemote: Boolean = false,
            showGuide: Boolean = false,
            fromSearch: Boolean = false,
            fromPurchase: Boolean = false,
            fromSubscribe: Boolean = false
        ) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(EXTRA_TAB, if (showRemote) Tab.REMOTE.index else tab)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_FLAG, fromGuide)
            intent.putExtra(EXTRA_SHOW_GUIDE, showGuide)
            intent.putExtra(EXTRA_FROM_SEARCH, fromSearch)
            intent.putExtra(EXTRA_FROM_PURCHASE, fromPurchase)
            intent.putExtra(EXTRA_FROM_SUBSCRIBE, fromSubscribe)
            intent.putExtra(EXTRA_SHOW_REMOTE, showRemote)
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun open(activity: Activity, tab: Int, clearTop: Boolean) = start(activity, tab, clearTop)

        @JvmStatic
        fun launch(activity: Activity, tab: Int, clearTop: Boolean) = start(activity, tab, clearTop)

        /** [start] with the arguments whose bit is set in [mask] (bit 1 = [tab] … bit 5 = [showRemote]) at their defaults. */
        @JvmStatic
        fun open(
            navigator: Navigator, activity: Activity, tab: Int, clearTop: Boolean,
            source: Int, fromGuide: Boolean, showRemote: Boolean, mask: Int
        ) = navigator.start(
            activity,
            if (mask and 2 != 0) Tab.REMOTE.index else tab,
            mask and 4 == 0 && clearTop,
            if (mask and 8 != 0) 0 else source,
            mask and 16 == 0 && fromGuide,
            mask and 32 == 0 && showRemote
        )

        @JvmStatic
        fun checkShowMatchesTabRedPoint(activity: MainActivity, completion: Any? = null): Any? {
            val seen = SharedPrefsHelper.getBoolean2(activity, Strings.get("", ""), false)
            activity.runOnUiThread { showMatchesTabRedPoint(activity, !seen) }
            return Unit
        }

        /** With the matches tab shown: its red point, and the tab itself when a match reminder opened the screen. */
        @JvmStatic
        suspend fun checkMatches(activity: MainActivity) {
            if (activity.binding.rowThree.visibility != View.VISIBLE) return
            checkShowMatchesTabRedPoint(activity)
            // The extra ReminderRepository puts on the reminder notification's intent
            if (activity.intent.getStringExtra(Strings.decode("", "")) == Strings.decode("", "")) {
                withContext(Dispatchers.Main) { activity.selectTab(Tab.LIST.index) }
            }
        }

        @JvmStatic
        suspend fun checkSetReminderList(activity: MainActivity) {
            val ids = withContext(Dispatchers.IO) { ReminderRepository.loadIdList(Strings.decode("", "")) }
            if (ids.isNotEmpty()) {
                ReminderRepository().checkCreateNotificationChannel(activity)
            }
        }
    }

    var selectedTab: Int = Tab.REMOTE.value
    private var statusTimer: Timer? = null

    val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            lifecycleScope.launch { MainActivityResultTask(this@MainActivity, granted, null).invoke(this) }
        }

    val remoteFragment: BaseVisibleFragment<*>? get() = tabFragment(Tab.REMOTE) as? BaseVisibleFragment<*>
    val formFragment: ChannelFragment? get() = tabFragment(Tab.FORM) as? ChannelFragment
    val dragFragment: CastFragment? get() = tabFragment(Tab.DRAG) as? CastFragment
    val linearListFragment: SettingsFragment? get() = tabFragment(Tab.LINEAR_LIST) as? SettingsFragment
    val listLayoutFragment: ListFragment? get() = tabFragment(Tab.LIST) as? ListFragment

    /** The matches tab's fragment, whose view model handles the reminder permissions. */
    val remoteControlFragment: ListFragment? get() = listLayoutFragment

    override fun createBinding(): ConstraintGridBinding {
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)
        val ids = intArrayOf(
            R.id.main_frame, R.id.main_icon, R.id.main_image_one, R.id.main_image_two,
            R.id.main_image_three, R.id.main_image_four, R.id.main_image_five, R.id.main_image_six,
            R.id.main_divider, R.id.main_row_one, R.id.main_row_two, R.id.main_row_three,
            R.id.main_row_four, R.id.main_row_five, R.id.main_text_one, R.id.main_text_two,
            R.id.main_text_three, R.id.main_text_four, R.id.main_text_five
        )
        val views = ids.map { id ->
            ViewFinder.findChildViewById<View>(view, id)
                ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(id))
        }
        return ConstraintGridBinding(
            view as ConstraintLayout, views[0] as FrameLayout, views[1] as ImageView,
            views[2] as AppCompatImageView, views[3] as AppCompatImageView, views[4] as AppCompatImageView,
            views[5] as AppCompatImageView, views[6] as AppCompatImageView, views[7] as AppCompatImageView,
            views[8], views[9] as LinearLayout, views[10] as LinearLayout, views[11] as LinearLayout,
            views[12] as LinearLayout, views[13] as LinearLayout, views[14] as TextView,
            views[15] as TextView, views[16] as TextView, views[17] as TextView, views[18] as TextView
        )
    }

    override fun isLanguageActivity(): Boolean = true

    override fun onAfterCreate(savedInstanceState: Bundle?) {
        selectedTab = savedInstanceState?.getInt(STATE_TAB)
            ?: intent.getIntExtra(EXTRA_TAB, Tab.REMOTE.index)
        if (savedInstanceState == null) openWifiRemote()
        lifecycleScope.launch { NewUserGuideEventCoroutine2(savedInstanceState, this@MainActivity).invoke(this) }
    }

    override fun setupViews() {
        super.setupViews()
        binding.rowOne.setOnClickListener(ActionClickListener(this, 3))   // Tab.DEFAULT
        binding.rowTwo.setOnClickListener(ClickDispatcher(this, 6))       // showPage(1)
        binding.rowFour.setOnClickListener(ClickHandler(this, 5))         // selectPage(2)
        binding.rowFive.setOnClickListener(ClickRouter(this, 5))          // showPage(3)
        binding.rowThree.setOnClickListener(IdClickDispatcher(this, 3))   // selectTab(4), red point seen
        binding.icon.setOnClickListener { WifiSearchActivity.launch(this, false, true) }
        ConnectionChecker.supportState.observe(this, ObserverAdapter(BooleanChangeHandler(this)))
        selectTab(selectedTab)
        lifecycleScope.launch { checkShowMatches(this@MainActivity) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent.getIntExtra(EXTRA_TAB, selectedTab))
        openWifiRemote()
    }

    /** The remote asked for with a TV handed on by the manual search: that TV's remote screen. */
    private fun openWifiRemote() {
        if (intent.getBooleanExtra(EXTRA_SHOW_REMOTE, false) && app.core.DeviceManager.device != null) {
            startActivity(Intent(this, WifiRemoteActivity::class.java))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_TAB, selectedTab)
    }

    override fun onResume() {
        super.onResume()
        statusTimer = Timer().apply {
            schedule(MainActivityTimerTask(this@MainActivity), 0L, STATUS_PERIOD_MS)
        }
    }

    override fun onPause() {
        super.onPause()
        statusTimer?.cancel()
        statusTimer = null
    }

    fun isNewUser(): Boolean = SharedPrefsHelper.getBoolean(this, "key_new_user", true)

    /** Shows tab [index] (an unknown number shows the remote tab), creating its fragment on first use. */
    fun selectTab(index: Int) {
        val tab = Tab.of(index) ?: Tab.REMOTE
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (other in Tab.entries) {
            if (other == tab) continue
            val fragment = manager.findFragmentByTag(tagOf(other)) ?: continue
            transaction.hide(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
        var target = manager.findFragmentByTag(tagOf(tab))
        if (target == null) {
            target = newTabFragment(tab)
            transaction.add(binding.frame.id, target, tagOf(tab))
        }
        transaction.show(target)
        transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
        transaction.commitAllowingStateLoss()
        selectedTab = tab.value
        refreshContent()
    }

    fun showPage(index: Int) = selectTab(index)

    fun selectPage(index: Int) = selectTab(index)

    fun setMenuIcon(resId: Int) {
        binding.imageThree.setImageResource(resId)
    }

    fun setNavIcon(resId: Int) = setMenuIcon(resId)

    fun refreshContent() {
        val rows = mapOf(
            Tab.FORM to binding.rowOne, Tab.REMOTE to binding.rowTwo, Tab.LIST to binding.rowThree,
            Tab.DRAG to binding.rowFour, Tab.LINEAR_LIST to binding.rowFive
        )
        for ((tab, row) in rows) {
            val selected = tab.value == selectedTab
            row.isSelected = selected
            row.alpha = if (selected) 1f else 0.5f
        }
        updateRemoterServerStatus()
    }

    fun updateRemoterServerStatus() {
        val connected = ConnectManager.getInstance().isConnected()
        binding.icon.setImageResource(if (connected) R.drawable.connect_device_icon else R.drawable.disconnect_device_icon)
    }

    private fun tagOf(tab: Tab) = "main_tab_" + tab.index

    private fun tabFragment(tab: Tab): Fragment? = supportFragmentManager.findFragmentByTag(tagOf(tab))

    private fun newTabFragment(tab: Tab): Fragment = when (tab) {
        Tab.FORM -> ChannelFragment()
        Tab.REMOTE -> app.ui.RemoteFragment()
        Tab.DRAG -> CastFragment()
        Tab.LINEAR_LIST -> SettingsFragment()
        Tab.LIST -> ListFragment()
    }
}
