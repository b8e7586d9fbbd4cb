/*
 * Shows a browser start panel with a four-column grid of eight shortcut entries and up to two
 * recent-tab rows taken from RecentCache. onViewReady configures the host BrowserActivity, the
 * grid adapter and click listeners. onStart then calls updateTabs, which shows or hides the header
 * and footer rows to match the cache size and fills each one through bindTab. Cache index 0 always
 * belongs to the header row and index 1 to the footer row. Tapping a row opens that entry's URL in
 * BrowserActivity, while tapping its badge removes the entry and redraws the rows.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.IconTextAdapter
import app.binding.HeaderItemBinding
import app.binding.ListPanelBinding
import app.browser.Defaults
import app.browser.DownloadQueue
import app.browser.FileEntry
import app.browser.MediaEntry
import app.browser.RecentCache
import text.Strings
import app.async.CallbackDispatcher
import app.ui.HideViewListener as TabsDialogCallback
import com.bumptech.glide.request.RequestOptions as ImageOptions
import app.media3.TutorialDialog
import app.remote.base.BaseFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ResizeTransform
import androidx.viewbinding.ViewBindings as CommonUtils
import com.bumptech.glide.Glide
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.activity.WebHistoryActivity
import smart.tv.remote.control.roku.cast.PlaylistUtils
import smart.tv.remote.control.roku.widget.DragFrameLayout
import ui.shadow.ShadowDrawable

class BrowserTabsFragment : BaseFragment<ListPanelBinding>(), View.OnClickListener {

    /**
     * Created in onViewReady only when an activity is attached, so it stays null before then or if
     * there was no activity.
     */
    var tabAdapter: IconTextAdapter? = null
    /**
     * Badge inside the header row. onClick matches it by reference, not by id, so it must be
     * assigned before badge clicks can be handled.
     */
    var firstTabIcon: ImageView? = null
    var secondTabIcon: ImageView? = null

    override fun onResume() {
        super.onResume()
    }

    /**
     * Looks up each required child in a fixed order and advances missingId just before each
     * lookup. If a lookup returns null, the nesting falls through with missingId naming that view.
     * For example, a missing recent_tabs leaves missingId at R.id.recent_tabs.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPanelBinding {
        val view = inflater.inflate(R.layout.list_panel, container, false)
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.actions_layout
        if (CommonUtils.findChildViewById<LinearLayout>(view, R.id.actions_layout) != null) {
            missingId = R.id.drag_layout
            // drag_layout is only checked for presence and is not passed into ListPanelBinding.
            if (CommonUtils.findChildViewById<DragFrameLayout>(view, R.id.drag_layout) != null) {
                missingId = R.id.header_item
                val headerView = CommonUtils.findChildViewById<View>(view, R.id.header_item)
                if (headerView != null) {
                    val headerItem = HeaderItemBinding.bind(headerView)
                    missingId = R.id.footer_item
                    val footerView = CommonUtils.findChildViewById<View>(view, R.id.footer_item)
                    if (footerView != null) {
                        val footerItem = HeaderItemBinding.bind(footerView)
                        missingId = R.id.image
                        val image = CommonUtils.findChildViewById<ImageView>(view, R.id.image)
                        if (image != null) {
                            missingId = R.id.recent_tabs
                            val content = CommonUtils.findChildViewById<LinearLayout>(view, R.id.recent_tabs)
                            if (content != null) {
                                missingId = R.id.recycler_view
                                val recyclerView = CommonUtils.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                if (recyclerView != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = CommonUtils.findChildViewById<RelativeLayout>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        missingId = R.id.tv_search
                                        val searchText = CommonUtils.findChildViewById<TextView>(view, R.id.tv_search)
                                        if (searchText != null) {
                                            // The root of list_panel must be a ConstraintLayout,
                                            // otherwise this cast throws ClassCastException.
                                            return ListPanelBinding(
                                                view as ConstraintLayout,
                                                headerItem,
                                                footerItem,
                                                image,
                                                content,
                                                recyclerView,
                                                toolbar,
                                                searchText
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
        // Reached only when some lookup failed. getResourceName turns the id into its
        // package:type/name form, which is appended to the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in the options menu, which onStart rebuilds through
        // invalidateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onViewReady() {
        // The download queue is emptied every time this panel's view is set up.
        DownloadQueue.getInstance().clearItems()

        (activity as? BrowserActivity)?.setTitleText("")
        (activity as? BrowserActivity)?.let {
            // Refresh, forward, back, search and updates are all switched off in the host while
            // this panel is shown. The progress bar is made INVISIBLE rather than GONE, so it
            // keeps its layout space.
            it.setRefreshEnabled(false)
            it.setForwardEnabled(false)
            it.setBackEnabled(false)
            it.setSearchVisible(false)
            it.updatesEnabled = false
            it.progressBar?.visibility = View.INVISIBLE
        }

        activity?.let {
            tabAdapter = IconTextAdapter(it)
            // Item clicks from the adapter are routed through a CallbackDispatcher bound to this
            // fragment.
            tabAdapter?.itemListener = CallbackDispatcher(this, 16)
        }

        // Four columns, so the eight entries below fill two rows.
        val layoutManager = GridLayoutManager(activity, 4)
        binding.recyclerView.layoutManager = layoutManager
        // If no activity was attached, tabAdapter is still null here and the grid gets no adapter.
        binding.recyclerView.adapter = tabAdapter

        val items = ArrayList<FileEntry>().apply {
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.folder_open))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.ic_whatshot_white_24dp))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.news))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.folder))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.media_player))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.facebook))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.movies))
            add(FileEntry(Strings.decode("", ""), Strings.decode("", ""), R.drawable.youtube_icon))
        }
        // Does nothing when tabAdapter is null.
        tabAdapter?.setItems(items)

        // All four targets are routed to onClick, which tells them apart by view id.
        binding.toolbar.setOnClickListener(this)
        binding.image.setOnClickListener(this)
        binding.headerItem.root.setOnClickListener(this)
        binding.footerItem.root.setOnClickListener(this)

        // The badge is a child of the header row with its own listener. Android delivers a badge
        // tap to the badge rather than the row, so the tap removes the entry instead of opening
        // it.
        firstTabIcon = binding.headerItem.badge
        firstTabIcon?.setOnClickListener(this)

        secondTabIcon = binding.footerItem.badge
        secondTabIcon?.setOnClickListener(this)

        activity?.let {
            // Builds a shadowed card drawable from dimension and color resources, then wraps it
            // with a ripple to use as the title background.
            val rippleDrawable = ShadowDrawable.ShadowDrawables.createFromResources(
                it,
                R.dimen.search_card_radius,
                R.dimen.card_elevation,
                R.color.search_card_border,
                R.color.search_card_bg,
                R.color.card_shadow
            )
            binding.title.background = ShadowDrawable.ShadowDrawables.wrapWithRipple(it, rippleDrawable)
        }
    }

    /**
     * Checks the four ids first and then the two badges by reference. Each branch returns, so a
     * click triggers at most one action. The casts to BrowserActivity throw if the host is any
     * other activity.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.toolbar) {
            activity?.let {
                // Opens a TutorialDialog with a TabsDialogCallback that holds this fragment.
                TutorialDialog(it, TabsDialogCallback(this)).show()
            }
            return
        }

        if (v.id == R.id.image) {
            activity?.let {
                it.startActivity(Intent(activity, WebHistoryActivity::class.java))
            }
            return
        }

        if (v.id == R.id.header_item) {
            activity?.let {
                Defaults.defaultLabel = ""
                // Guards the index-0 read, so an empty cache does nothing. The return leaves
                // onClick as a whole because let is inline.
                if (RecentCache.getInstance().entries.size == 0) return
                val entry = RecentCache.getInstance().entries[0] ?: return
                (it as BrowserActivity).showSearchResults(entry.url)
            }
            return
        }

        if (v.id == R.id.footer_item) {
            activity?.let {
                Defaults.defaultLabel = ""
                // The footer row needs a second cached entry. With one entry or none, the click is
                // ignored, and so is a null entry at index 1.
                if (RecentCache.getInstance().entries.size < 2) return
                val entry = RecentCache.getInstance().entries[1] ?: return
                (it as BrowserActivity).showSearchResults(entry.url)
            }
            return
        }

        if (v == firstTabIcon) {
            activity?.let {
                if (RecentCache.getInstance().entries.size == 0) return
                val entry = RecentCache.getInstance().entries[0] ?: return
                // Removes the entry by its URL, so any other entries with the same URL are
                // affected in whatever way removeEntry treats them. updateTabs then rebinds both
                // rows from the cache's new contents.
                RecentCache.getInstance().removeEntry(entry.url)
                updateTabs()
            }
            return
        }

        if (v == secondTabIcon) {
            activity?.let {
                // Same bounds rule as the footer row: the badge acts only when at least two
                // entries exist.
                if (RecentCache.getInstance().entries.size < 2) return
                val entry = RecentCache.getInstance().entries[1] ?: return
                RecentCache.getInstance().removeEntry(entry.url)
                updateTabs()
            }
        }
    }

    /**
     * Fills one row layout from a MediaEntry and does nothing if no activity is attached or the
     * entry is null. requireViewById throws if the row lacks an icon, title or url child.
     */
    fun bindTab(tabContainer: LinearLayout, entry: MediaEntry?) {
        activity?.let {
            if (entry == null) return
            val iconImage = tabContainer.requireViewById<ImageView>(R.id.icon)
            val titleText = tabContainer.requireViewById<TextView>(R.id.title)
            val urlText = tabContainer.requireViewById<TextView>(R.id.url)

            // The value returned by formatHost is what Glide loads as the icon source.
            // RoundedCorners(24) rounds the corners with a 24-pixel radius, and ic_web_gray is
            // shown while the image loads.
            val host = PlaylistUtils.formatHost(entry.url)
            Glide.with(it)
                .load(host)
                .apply(ImageOptions.bitmapTransform(ResizeTransform(24)))
                .placeholder(R.drawable.ic_web_gray)
                .into(iconImage)

            titleText.text = entry.name
            urlText.text = entry.url
        }
    }

    /**
     * Runs on every start, so the rows match the cache each time the fragment becomes visible. The
     * menu refresh and row update happen only when the host is a BrowserActivity.
     */
    override fun onStart() {
        super.onStart()
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        (activity as? BrowserActivity)?.let {
            it.invalidateOptionsMenu()
            updateTabs()
        }
    }

    fun updateTabs() {
        // Skips all work unless isActive() reports true, so binding is not touched otherwise.
        if (!isActive()) return

        val cache = RecentCache.getInstance().entries
        activity?.let {
            // A null or empty cache hides the whole recent section. With one entry, only the
            // header row is shown. With three entries, both rows are shown with entries 0 and 1,
            // and entry 2 is not displayed.
            if (cache == null || cache.isEmpty()) {
                binding.content.visibility = View.GONE
            } else {
                binding.content.visibility = View.VISIBLE
                if (cache.size > 1) {
                    binding.headerItem.root.visibility = View.VISIBLE
                    binding.footerItem.root.visibility = View.VISIBLE
                    bindTab(binding.headerItem.root, cache[0])
                    bindTab(binding.footerItem.root, cache[1])
                } else if (cache.size == 1) {
                    binding.headerItem.root.visibility = View.VISIBLE
                    binding.footerItem.root.visibility = View.GONE
                    bindTab(binding.headerItem.root, cache[0])
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
