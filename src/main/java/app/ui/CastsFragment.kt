/*
 * Shows a set of playlist pages in a ViewPager2, with a horizontally scrolling tab strip above it,
 * in a device or media mode read from the arguments. onViewReady sets up the ads, title and click
 * handlers and starts a background playlist load; the results return on the UI thread into items,
 * and refreshPages hands them to the tab adapter and selects a page. CastsPagerAdapter builds one
 * CastListFragment per page, each a three-column grid whose taps call connectDevice, which fills a
 * shared playlist or selection model and opens ControlActivity. pageChangeCallback keeps the tab
 * indicator, the tab text colours and the strip's scroll in step with swipes; selectedIndex and
 * lastPage are shared with refreshPages and the saved state.
 */
package app.ui

import android.os.Bundle
import android.os.Looper
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.adapter.CastListAdapter
import app.adapter.MediaItemAdapter
import app.binding.ColorTextBinding
import app.binding.ContainerListBinding
import app.binding.PagerScreenBinding
import app.binding.SingleLinearBinding
import app.dialog.DeviceDisconnectDialog
import app.dialog.LoadingDialog
import text.FieldAppender as StringBuilders
import app.integrity.IntegrityCheck as AppGuard
import app.integrity.IntegrityCheck
import app.language.MultiLanguageUtil
import app.media3.AppExecutor
import app.media3.Playlist
import app.media3.PlaylistManager
import app.media3.SelectionModel
import app.device2.NetworkChangeReceiver
import app.device2.NetworkUtils
import app.remote.base.BaseFragment
import app.remote.base.BindingViewHolder
import text.Strings
import app.views.ViewFinder
import app.util2.ClickListener as SingleClickListener
import app.util2.ViewUtils
import ads2.ActivityAdSource
import ads2.ConfigNetworkAdapter
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.CastsActivity
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils
import smart.tv.remote.control.roku.widget.ColorChangeTextView
import java.util.ArrayList
import java.util.Arrays
import kotlin.math.abs

class CastsFragment : BaseFragment<ViewBinding>(), NetworkChangeReceiver.ConnectionListener {
    /**
     * Receives delayed messages: message 1 posted 500 ms after onViewReady, and message 2 from
     * dismissProgressDelayed.
     */
    var dismissHandler: DialogHandler? = null
    /**
     * Set to true only on the media-mode load path in onViewReady.
     */
    var pendingLoad: Boolean = false
    var progressDialog: LoadingDialog? = null
    var castDevice: MediaItem? = null
    /**
     * Start of the current load; dismissProgressDelayed measures the time shown against it.
     */
    var loadStartTime: Long = 0L
    /**
     * Tab index to select; refreshPages resets it to DEFAULT_INDEX when out of range, and
     * onCreateView restores it from saved state.
     */
    var selectedIndex: Int = DEFAULT_INDEX
    var listAdapter: CastListAdapter? = null
    /**
     * Device kept when connectDevice cannot proceed because the cast manager is not ready or Wi-Fi
     * is down.
     */
    var pendingDevice: MediaItem? = null
    /**
     * Page whose Playlist.loaded flag onPageSelected last set; refreshPages resets it to 0.
     */
    var lastPage: Int = 0
    /**
     * Set on state restore so that the first page selection afterwards skips the screen tracking
     * in onPageSelected; cleared when used.
     */
    var suppressNextPageChange: Boolean = false
    var pagerAdapter: CastsPagerAdapter? = null
    /**
     * Playlists from the background load; the load callbacks replace the whole list on the UI
     * thread.
     */
    val items = ArrayList<Playlist>()
    /**
     * Ordinal of CastsActivity.Mode; some branches compare it with DEVICES.ordinal and others with
     * the literal 1.
     */
    var mode = CastsActivity.Mode.DEVICES.ordinal

    /** The cast page to open once the fragment is back (castsStateCoroutine), one of the keys below; null for none. */
    var pendingAction: String? = null
    val urlMain: String = CastsActivity.Category.MAIN.name
    val urlSecondary: String = CastsActivity.Category.SECONDARY.name
    val urlTertiary: String = CastsActivity.Category.TERTIARY.name

    /**
     * Drives the tab strip from pager swipes: moves and resizes badgeIcon, cross-fades the colour
     * of two tab texts and scrolls the strip so the indicator stays centred.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Position from the previous onPageScrolled call, used to detect when the swipe crosses
        // into a new page.
        private var previousPosition = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Each tab view in footerPanel carries its BindingViewHolder as a tag; the child index
            // equals the page position.
            val currentView = (binding as PagerScreenBinding).footerPanel.getChildAt(position)
            val currentItem = currentView.getTag(R.id.__deactivated) as BindingViewHolder<*>
            // Clamps at the last tab, so on the last page the current and next views are the same
            // and the interpolation below stays in place.
            val nextIndex = if (position == listAdapter!!.itemCount - 1) position else position + 1
            val nextView = (binding as PagerScreenBinding).footerPanel.getChildAt(nextIndex)
            val nextItem = nextView.getTag(R.id.__deactivated) as BindingViewHolder<*>

            val currentLeft = currentItem.itemView.left.toFloat()
            val currentCenter = currentLeft + currentItem.itemView.width / 2f
            val nextLeft = nextItem.itemView.left.toFloat()
            val nextCenter = nextLeft + nextItem.itemView.width / 2f
            // Indicator centre interpolated between the two tab centres; for example, centres 100
            // and 300 at positionOffset 0.25 give 150.
            val offset = positionOffset * (nextCenter - currentCenter) + currentCenter
            // The indicator and text only animate when the swipe touches the selected tab, either
            // starting on it or on the tab just before it.
            if (position == selectedIndex || position == selectedIndex - 1) {
                val width = currentItem.itemView.width.toFloat()
                val nextWidth = nextItem.itemView.width.toFloat()
                // Width interpolated the same way; for example, widths 80 and 120 at offset 0.5
                // give 100.
                val targetWidth = width + positionOffset * (nextWidth - currentItem.itemView.width.toFloat())
                val params = (binding as PagerScreenBinding).badgeIcon.layoutParams
                params.width = targetWidth.toInt()
                (binding as PagerScreenBinding).badgeIcon.setLayoutParams(params)
                (binding as PagerScreenBinding).badgeIcon.setTranslationX((offset - targetWidth / 2f).toInt().toFloat())
                // Any failure here, such as a tab binding that is not a ColorTextBinding, is
                // swallowed so that the scroll below still runs.
                try {
                    val currentText = (currentItem.binding as ColorTextBinding).colorText
                    val nextText = (nextItem.binding as ColorTextBinding).colorText
                    // Equal only on the last page, where only the current text fades.
                    if (position != nextIndex) {
                        val ctx1 = currentText.getContext()
                        val isRtl1 = MultiLanguageUtil.isRtlLanguage(ctx1)
                        // Direction flips for right-to-left languages so the colour sweeps from
                        // the correct side; the current tab fades as 1 - offset while the next
                        // fills as offset.
                        currentText.setDirection(if (isRtl1) ColorChangeTextView.Direction.FORWARD else ColorChangeTextView.Direction.REVERSE)
                        currentText.setCurrentOffset(1f - positionOffset)

                        val ctx2 = currentText.getContext()
                        val isRtl2 = MultiLanguageUtil.isRtlLanguage(ctx2)
                        nextText.setDirection(if (isRtl2) ColorChangeTextView.Direction.REVERSE else ColorChangeTextView.Direction.FORWARD)
                        nextText.setCurrentOffset(positionOffset)
                    } else {
                        currentText.setCurrentOffset(1f - positionOffset)
                    }
                } catch (_: Exception) {}
            }
            // Scrolls the strip so the indicator centre sits mid-view; for example, offset 400 in
            // a 600 px wide view scrolls to 100.
            val centeredOffset = offset - (binding as PagerScreenBinding).scrollView.width / 2f
            (binding as PagerScreenBinding).scrollView.scrollTo(centeredOffset.toInt(), 0)

            // When scroll crosses to a new page, deselect old page's text
            if (abs(position - previousPosition) > 0) {
                val next = if (previousPosition == listAdapter!!.itemCount - 1) previousPosition else previousPosition + 1
                val nextPos = if (position == listAdapter!!.itemCount - 1) position else position + 1
                if (previousPosition != position && previousPosition != nextPos) {
                    val prevText = (binding as PagerScreenBinding).footerPanel.getChildAt(previousPosition).getTag(R.id.__deactivated) as BindingViewHolder<*>
                    (prevText.binding as ColorTextBinding).colorText.setCurrentOffset(0f)
                }
                if (next != position && next != nextPos) {
                    val nextTextView = (binding as PagerScreenBinding).footerPanel.getChildAt(next).getTag(R.id.__deactivated) as BindingViewHolder<*>
                    (nextTextView.binding as ColorTextBinding).colorText.setCurrentOffset(0f)
                }
            }
            // Saved after the reset check so the next call compares against this position.
            previousPosition = position
        }

        // Moves the loaded flag from lastPage to the new page and redraws the tabs, so the
        // highlight follows the pager.
        override fun onPageSelected(position: Int) {
            if (lastPage != position) {
                // Updated before the suppression check, so a restored selection is still recorded.
                selectedIndex = position
                (listAdapter!!.getItem(lastPage) as Playlist).loaded = false
                (listAdapter!!.getItem(position) as Playlist).loaded = true
                listAdapter!!.notifyDataSetChanged()
                lastPage = position
                // The suppression applies to one selection only and skips the tracking call.
                if (suppressNextPageChange) {
                    suppressNextPageChange = false
                    return
                }
                if (this@CastsFragment.mode == CastsActivity.Mode.DEVICES.ordinal) {
                    ViewFinder.trackScreen(activity, Strings.decode("", ""))
                } else {
                    ViewFinder.trackScreen(activity, Strings.decode("", ""))
                }
            }
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
    }

    /**
     * Looks up each required view in turn and records the id being looked up in missingId; the
     * first view that is absent ends the chain at the throw below. Some lookups only check that a
     * view exists and do not pass it into PagerScreenBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.__deactivated, container, false)
        var missingId = R.id.add_fab
        val backIcon = ViewFinder.findChildView(view, R.id.add_fab) as ImageView?
        if (backIcon != null) {
            missingId = R.id.list_fab
            val listFab = ViewFinder.findChildView(view, R.id.list_fab) as LinearLayout?
            if (listFab != null) {
                missingId = R.id.progress_layout
                val progressLayout = ViewFinder.findChildView<View>(view, R.id.progress_layout)
                if (progressLayout != null) {
                    val progressTab = SingleLinearBinding.bind(progressLayout)
                    missingId = 2131362288
                    val scrollView = ViewFinder.findChildView(view, 2131362288) as HorizontalScrollView?
                    if (scrollView != null) {
                        missingId = R.id.title_text
                        val titleIcon = ViewFinder.findChildView(view, R.id.title_text) as ImageView?
                        if (titleIcon != null) {
                            missingId = R.id.settings_delete
                            val topIcon = ViewFinder.findChildView(view, R.id.settings_delete) as AppCompatImageView?
                            if (topIcon != null) {
                                missingId = R.id.content_panel
                                val contentPanel = ViewFinder.findChildView(view, R.id.content_panel) as LinearLayout?
                                if (contentPanel != null) {
                                    missingId = R.id.head_container
                                    if ((ViewFinder.findChildView(view, R.id.head_container) as LinearLayout?) != null) {
                                        missingId = R.id.arror_RecyclerView
                                        if ((ViewFinder.findChildView(view, R.id.arror_RecyclerView) as RecyclerView?) != null) {
                                            missingId = 2131362883
                                            if ((ViewFinder.findChildView(view, 2131362883) as RecyclerView?) != null) {
                                                missingId = R.id.title_label
                                                val titleLabel = ViewFinder.findChildView(view, R.id.title_label) as TextView?
                                                if (titleLabel != null) {
                                                    missingId = R.id.footer_row
                                                    val footerRow = ViewFinder.findChildView(view, R.id.footer_row) as ViewPager2?
                                                    if (footerRow != null) {
                                                        val screenBinding = PagerScreenBinding(
                                                            view as RelativeLayout,
                                                            backIcon, listFab, progressTab, scrollView,
                                                            titleIcon, topIcon, contentPanel,
                                                            titleLabel, footerRow
                                                        )
                                                        Strings.decode("", "")
                                                        return screenBinding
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
        // The exception message includes the resource name of the first id that could not be
        // found.
        throw NullPointerException(Strings.decode("", "") + view.getResources().getResourceName(missingId))
    }

    /**
     * Starts control of a tapped item. When the cast manager is ready and Wi-Fi is connected, it
     * copies the current page's item list into a shared model and opens ControlActivity. Otherwise
     * it keeps the item in pendingDevice and opens the Wi-Fi search screen.
     */
    fun connectDevice(device: MediaItem?) {
        if (mode == CastsActivity.Mode.DEVICES.ordinal) {
            // In device mode the cast manager's timer is released before anything else, whichever
            // branch runs below.
            CastManager.instance.releaseTimer()
        }
        BaseApp.instance

        if (CastManager.instance.isReady && NetworkUtils.isWifiConnected(activity)) {
            var list: ArrayList<MediaItem>? = null
            val adapter = pagerAdapter
            if (adapter != null) {
                val idx = (binding as PagerScreenBinding).pager.getCurrentItem()
                // The tag "f" plus the item id matches how FragmentStateAdapter tags its
                // fragments; getItemId returns the position, so the current pager index finds the
                // visible page.
                val tag = "f" + idx
                val frag: CastListFragment? = adapter.host.childFragmentManager.findFragmentByTag(tag) as? CastListFragment
                if (frag != null) {
                    val deviceAdapter = frag.deviceAdapter
                    if (deviceAdapter != null) {
                        list = deviceAdapter.items
                    }
                }
            }

            // With no page list found, neither model is touched, but ControlActivity is still
            // launched.
            if (list != null) {
                PlaylistManager.items.clear()
                // Mode 1 replaces the selection model's items and marks the tapped device; other
                // modes append the list to PlaylistManager, which is cleared first in both cases.
                if (mode == 1) {
                    val selection = SelectionModel.instance
                    selection.items.clear()
                    selection.items.addAll(list)
                    selection.setSelectedItem(device)
                    if (device == null) {
                        getString(R.string.mc_sender_exit_description)
                    }
                } else {
                    PlaylistManager.addItems(list)
                }
            }
            val act = activity
            if (act != null) {
                ControlActivity.launcher.start(act, device, false)
            }
        } else {
            // The Wi-Fi search screen opens only when the host is a CastsActivity; otherwise the
            // device is just remembered.
            pendingDevice = device
            if (activity is CastsActivity) {
                WifiSearchActivity.Launcher.launch(activity as CastsActivity, false, true)
            }
        }
    }

    /**
     * Re-syncs the tabs and pager after items change. For example, with 3 items and selectedIndex
     * 5, the index falls back to 0; that item is flagged loaded before the adapter gets the list,
     * and the pager then moves to it, which fires onPageSelected against lastPage 0.
     */
    fun refreshPages() {
        lastPage = 0
        val size = items.size
        if (selectedIndex < 0 || selectedIndex >= size) {
            selectedIndex = DEFAULT_INDEX
        }
        // The size check keeps an empty list from being indexed, since the reset above still
        // yields index 0.
        if (items.size > 0) {
            items[selectedIndex].loaded = true
        }
        listAdapter?.setItems(items)
        if (items.size > 0) {
            val msg = StringBuilders.create("", "").append(Strings.decode("", "")).append(selectedIndex).toString()
            Strings.decode("", "")
            (binding as PagerScreenBinding).pager.setCurrentItem(selectedIndex)
        }
    }

    /**
     * Builds the screen in order: integrity check, mode from the arguments, back button, ad
     * banner, tab adapter, title, playlist load, cast button, and finally the pager adapter and
     * page callback.
     */
    override fun onViewReady() {
        val hostActivity = activity
        if (hostActivity != null) {
            AppGuard.prepare(hostActivity)
            // Compares a slice of the integrity data with the expected bytes; fails hard on mismatch
            try {
                val data = IntegrityCheck.readData(hostActivity).substring(571, 602)
                val bytes = data.toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                // On even milliseconds only a random-length prefix is compared: passing checkCount
                // yields 0x8000000, which the xor clears to zero, while a mismatch yields 16 and
                // fails. On odd milliseconds the whole arrays must match.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val checkCount = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                    var index = 0
                    var result: Int
                    while (true) {
                        if (index > checkCount) {
                            result = 134217728
                            break
                        }
                        if (bytes[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        IntegrityCheck.fail()
                    }
                } else if (!Arrays.equals(expected, bytes)) {
                    IntegrityCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityCheck.fail()
            }
        }
        val args = arguments
        if (args != null) {
            // Missing arguments or a missing key leave mode at DEVICES.
            mode = args.getInt(Strings.decode("", ""), CastsActivity.Mode.DEVICES.ordinal)
        }
        (binding as PagerScreenBinding).iconA.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                finishActivitySafely()
            }
        })

        // Device mode uses ActivityAdSource and other modes use ConfigNetworkAdapter; each gets a
        // listener bound to this fragment, which onDetach clears, and then shows its banner.
        val adActivity = activity
        if (adActivity != null) {
            if (mode == CastsActivity.Mode.DEVICES.ordinal) {
                if (ActivityAdSource.instance == null) {
                    ActivityAdSource.instance = ActivityAdSource()
                }
                ActivityAdSource.instance!!.adListener = LayoutToggleCallback(adActivity, this)
                if (ActivityAdSource.instance == null) {
                    ActivityAdSource.instance = ActivityAdSource()
                }
                ActivityAdSource.instance!!.showBannerAt(adActivity)
                Strings.decode("", "")
                Strings.decode("", "")
                Strings.decode("", "")
                Strings.decode("", "")
                Strings.decode("", "")
            } else {
                if (ConfigNetworkAdapter.instance == null) {
                    ConfigNetworkAdapter.instance = ConfigNetworkAdapter()
                }
                ConfigNetworkAdapter.instance!!.adListener = VisibilityCallback(adActivity, this)
                if (ConfigNetworkAdapter.instance == null) {
                    ConfigNetworkAdapter.instance = ConfigNetworkAdapter()
                }
                ConfigNetworkAdapter.instance!!.showBannerAt(adActivity)
                Strings.decode("", "")
                Strings.decode("", "")
                Strings.decode("", "")
                Strings.decode("", "")
                Strings.decode("", "")
            }
        }

        listAdapter = CastListAdapter()
        if (mode == CastsActivity.Mode.DEVICES.ordinal) {
            Strings.decode("", "")
            listAdapter?.castType = CastsActivity.Mode.DEVICES
        } else {
            Strings.decode("", "")
            listAdapter?.castType = CastsActivity.Mode.MEDIA
        }
        // Tapping a tab jumps the pager to that page, and pageChangeCallback then updates the tab
        // strip.
        listAdapter?.itemListener = app.remote.base.BaseAdapter2.OnItemClickListener<ViewBinding, Any> { _, position ->
            (binding as PagerScreenBinding).pager.setCurrentItem(position)
        }
        if (mode == 1) {
            val title = getString(R.string.system_haptic_feedback_system_default)
            (binding as PagerScreenBinding).titleText.setText(title)
            ViewFinder.trackScreen(activity, Strings.decode("", ""))
        } else {
            val title = getString(R.string.system_emoji_font)
            (binding as PagerScreenBinding).titleText.setText(title)
            ViewFinder.trackScreen(activity, Strings.decode("", ""))
        }

        dismissHandler = DialogHandler(this, Looper.getMainLooper())
        dismissHandler!!.sendEmptyMessageDelayed(1, 500L)

        // Mode 1 clears PlaylistUtils.history and loads on a new thread; other modes clear
        // PlaylistUtils.items and start runAsync while holding the PlaylistUtils class lock. Both
        // callbacks move to the UI thread before touching items and drop the result if the
        // fragment has no activity.
        if (mode == 1) {
            val onLoaded: (List<Playlist>) -> Unit = { playlists ->
                activity?.runOnUiThread {
                    items.clear()
                    items.addAll(playlists)
                    refreshPages()
                }
            }
            PlaylistUtils.history = null
            Thread { PlaylistUtils.loadPlaylists(onLoaded) }.start()
        } else {
            pendingLoad = true
            val onLoaded: (List<Playlist>) -> Unit = { playlists ->
                activity?.runOnUiThread {
                    items.clear()
                    items.addAll(playlists)
                    refreshPages()
                }
            }
            PlaylistUtils.videoExtensions
            synchronized(PlaylistUtils::class.java) {
                PlaylistUtils.items = null
                PlaylistUtils.runAsync(onLoaded)
            }
        }

        (binding as PagerScreenBinding).iconB.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                val clickActivity = activity
                if (clickActivity != null) {
                    val callback = DialogDismissListener(this@CastsFragment)
                    Strings.decode("", "")
                    // When already connected, the button opens the disconnect dialog and passes
                    // its dismissal to DialogDismissListener; otherwise it opens the Wi-Fi search
                    // screen.
                    if (CastManager.instance.isReady && NetworkUtils.isWifiConnected(clickActivity)) {
                        val flags = DeviceDisconnectDialog.DEFAULT_FLAG
                        Strings.decode("", "")
                        val dialog = DeviceDisconnectDialog(clickActivity)
                        dialog.prepare()
                        dialog.setOnDismissListener { callback.onDismiss() }
                        dialog.show()
                    } else {
                        val flagSet = WifiSearchActivity.sharedFlagSet
                        WifiSearchActivity.Launcher.launch(clickActivity, false, true)
                    }
                }
            }
        })

        // The pager adapter and page callback are attached last, after listAdapter exists, because
        // pageChangeCallback dereferences listAdapter.
        listAdapter?.registerAdapterDataObserver(ThumbnailRowObserver(this))
        val adapter = CastsPagerAdapter(this)
        pagerAdapter = adapter
        (binding as PagerScreenBinding).pager.setAdapter(adapter)
        (binding as PagerScreenBinding).pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Keeps the progress dialog up for a short minimum time: after 200 ms elapsed, message 2 is
     * posted 800 ms later. From 500 ms elapsed onward the dialog is dismissed at once.
     */
    fun dismissProgressDelayed() {
        val elapsed = System.currentTimeMillis() - loadStartTime
        if (elapsed < 500L) {
            dismissHandler?.sendEmptyMessageDelayed(2, 1000L - elapsed)
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Shows the tab strip (0, VISIBLE) when the pager has pages and the empty view (8, GONE
     * otherwise) when it has none; a missing pager adapter counts as zero pages.
     */
    fun updateEmptyState() {
        try {
            (binding as PagerScreenBinding).scrollView?.let { sv ->
                val count = pagerAdapter?.getItemCount() ?: 0
                sv.visibility = if (count > 0) 0 else 8
            }
            (binding as PagerScreenBinding).innerView.root?.let { ev ->
                val count = pagerAdapter?.getItemCount() ?: 0
                ev.visibility = if (count > 0) 8 else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores selectedIndex and mode before the base class builds the view, so onViewReady and
     * refreshPages see them; it also arms suppressNextPageChange.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt(Strings.decode("", ""))
            mode = savedInstanceState.getInt(Strings.decode("", ""))
            suppressNextPageChange = true
            val msg = StringBuilders.create("", "").append(Strings.decode("", "")).append(selectedIndex).toString()
            Strings.decode("", "")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Saves the pager's current item rather than selectedIndex, along with mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Strings.decode("", "")
        outState.putInt(Strings.decode("", ""), (binding as PagerScreenBinding).pager.getCurrentItem())
        outState.putInt(Strings.decode("", ""), mode)
        Strings.decode("", "")
        val msg = Strings.decode("", "") + (binding as PagerScreenBinding).pager.getCurrentItem()
        Strings.decode("", "")
    }

    /**
     * Creates a CastListFragment for each entry in pageItems and keeps each one in fragments keyed
     * by position; item ids equal positions.
     */
    inner class CastsPagerAdapter(fragment: CastsFragment) : FragmentStateAdapter(fragment) {
        val host: CastsFragment = fragment
        var pageItems: MutableList<Playlist> = ArrayList()
        val fragments = LongSparseArray<CastListFragment>()

        /**
         * Each page gets the host fragment, its Playlist and the host's current mode at creation
         * time.
         */
        override fun createFragment(position: Int): Fragment {
            val listFragment = CastListFragment()
            listFragment.castsFragment = host
            listFragment.page = pageItems[position]
            listFragment.castMode = host.mode
            fragments.put(position.toLong(), listFragment)
            return listFragment
        }

        override fun getItemCount(): Int {
            return pageItems.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * One page of the pager: a three-column grid of the page's media items, where tapping an item
     * calls the host's connectDevice with that item.
     */
    class CastListFragment : BaseFragment<ViewBinding>() {
        var castsFragment: CastsFragment? = null
        var page: Playlist? = null
        var deviceAdapter: MediaItemAdapter? = null
        var castMode: Int = CastsActivity.Mode.DEVICES.ordinal

        override fun onViewReady() {
            val rv = (binding as ContainerListBinding).listView
            rv.setLayoutManager(GridLayoutManager(activity, 3))

            val adapter = MediaItemAdapter()
            deviceAdapter = adapter
            adapter.itemListener = app.remote.base.BaseAdapter2.OnItemClickListener<ViewBinding, Any> { _, position ->
                castsFragment?.connectDevice(adapter.items[position])
            }
            (binding as ContainerListBinding).listView.setAdapter(adapter)

            val p = page
            if (p != null) {
                // The page's items are copied into a new list before being handed to the adapter.
                val source = p.items
                val pageMediaItems = ArrayList<MediaItem>(source.size)
                pageMediaItems.addAll(source)
                Strings.decode("", "")
                // The adapter update is queued on the background executor and then posted to the
                // UI thread; it is dropped if the fragment has lost its activity.
                AppExecutor.INSTANCE.runInBackground {
                    activity?.runOnUiThread { deviceAdapter?.setItems(pageMediaItems) }
                }
            }
        }

        /**
         * Same lookup chain as the outer createBinding; missingId moves to list_view only when the
         * progress layout was found but the list was not.
         */
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val view = inflater.inflate(2131558544, container, false)
            var missingId = R.id.progress_layout
            val progressLayout = ViewFinder.findChildView<View>(view, R.id.progress_layout)
            if (progressLayout != null) {
                val progressTab = SingleLinearBinding.bind(progressLayout)
                val listView = ViewFinder.findChildView(view, R.id.list_view) as RecyclerView?
                if (listView != null) {
                    val listBinding = ContainerListBinding(view as FrameLayout, progressTab, listView)
                    Strings.decode("", "")
                    return listBinding
                }
                missingId = R.id.list_view
            }
            throw NullPointerException(Strings.decode("", "") + view.getResources().getResourceName(missingId))
        }

        companion object {
            const val DEFAULT_INDEX: Int = 0
        }
    }

    companion object {
        @JvmStatic
        fun updateCastIcon(fragment: CastsFragment) {
            NetworkUtils.isWifiConnected(fragment.activity)
            if (CastManager.instance.isReady) {
                (fragment.binding as PagerScreenBinding).iconB.setImageResource(R.drawable.bt)
            } else {
                (fragment.binding as PagerScreenBinding).iconB.setImageResource(R.drawable.ds)
            }
        }

        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Connection changes are ignored here; the cast icon is refreshed in onResume instead.
     */
    override fun onConnectionChanged(data: String, connected: Boolean) {}

    /**
     * Removes the page callback so it cannot touch a destroyed binding, and empties contentPanel,
     * where onResume places the banner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding as PagerScreenBinding).pager.unregisterOnPageChangeCallback(pageChangeCallback)
        val screenBinding = binding as PagerScreenBinding?
        ViewUtils.removeAllChildren(screenBinding?.contentPanel)
    }

    /**
     * Refreshes the cast icon, then puts the current mode's banner into contentPanel, but only if
     * that ad source already holds an ad view.
     */
    override fun onResume() {
        super.onResume()
        updateCastIcon(this)
        if (mode == CastsActivity.Mode.DEVICES.ordinal) {
            if (ActivityAdSource.instance == null) {
                ActivityAdSource.instance = ActivityAdSource()
            }
            if (ActivityAdSource.instance!!.hasAdView()) {
                if (ActivityAdSource.instance == null) {
                    ActivityAdSource.instance = ActivityAdSource()
                }
                ActivityAdSource.instance!!.tryShowBanner(activity, (binding as PagerScreenBinding).contentPanel)
            }
        } else {
            if (ConfigNetworkAdapter.instance == null) {
                ConfigNetworkAdapter.instance = ConfigNetworkAdapter()
            }
            if (ConfigNetworkAdapter.instance!!.hasAdView()) {
                if (ConfigNetworkAdapter.instance == null) {
                    ConfigNetworkAdapter.instance = ConfigNetworkAdapter()
                }
                ConfigNetworkAdapter.instance!!.tryShowBanner(activity, (binding as PagerScreenBinding).contentPanel)
            }
        }
    }

    /**
     * Clears the listeners of both ad sources whatever the mode, creating an instance first if
     * none exists.
     */
    override fun onDetach() {
        super.onDetach()
        if (ActivityAdSource.instance == null) {
            ActivityAdSource.instance = ActivityAdSource()
        }
        ActivityAdSource.instance!!.adListener = null
        if (ConfigNetworkAdapter.instance == null) {
            ConfigNetworkAdapter.instance = ConfigNetworkAdapter()
        }
        ConfigNetworkAdapter.instance!!.adListener = null
    }
}
