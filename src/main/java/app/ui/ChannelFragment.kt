/*
 * Shows the channels of the connected device in a two-column grid, with a loading card, a search
 * field, a favorites-first order and a banner. A refresh starts in scheduleRefresh, which posts a
 * six-second timeout and asks the session to fetch devices through a callback. showAppList and
 * showEmptyState end the loading state, and refreshChannels then reorders appInfos with favorites
 * from the database and pushes the filtered list into the adapter. The started flag is set from
 * ConnectManager.isConnected and decides whether the grid or the footer row shows and whether a
 * refresh may run. Favorite state is carried in each DeviceInfo's connected flag and saved as tags
 * on the current record.
 */
package app.ui

import android.animation.ValueAnimator
import android.os.Build
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.adapter.ImageAdapter
import app.analytics.Analytics
import app.billing3.PurchaseStore as AnalyticsState
import app.billing.ConnectionChecker
import app.binding.FormBinding
import app.binding.LottieCardBinding
import app.dispatch.ListenerAdapter
import app.connect.ConnectManager
import app.connect.DeviceInfo
import app.core.DeviceManager as AppData
import app.device.DeviceMediaService
import model.Record
import smart.tv.remote.control.roku.db.AppDatabase
import model.Tag
import app.events.ItemActionListener
import app.integrity.IntegrityCheck as AppGuard
import app.integrity.IntegrityCheck
import app.ui.ClearSearchText
import app.ui.ClearSearchText as ClearButtonAction
import app.ui.SubscribeClickAction as NameRowAction
import app.ui.RunOnUiRunnable as RefreshTimeoutTask
import app.ui.ChannelListCallback as DevicesLoadedCallback
import app.remote.base.BaseVisibleFragment
import text.Strings
import app.util2.ClickListener as OnSingleClickListener
import app.util2.TimeoutHandler
import app.util2.TimeoutHandler.HandlerCallback
import app.util2.ViewUtils
import app.util2.cancelSilently
import app.util2.launchInScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import ads.nativeview.BannerLoader
import ads2.RuntimeAdSource
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SettingsActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import java.util.Arrays

/**
 * binding, started and destroyed are not declared here and come from the supertypes;
 * HandlerCallback lets a TimeoutHandler be built on this fragment.
 */
class ChannelFragment : BaseVisibleFragment<FormBinding>(), HandlerCallback {


    var favoritesJob: Job? = null
    var refreshJob: Job? = null
    var updateJob: Job? = null
    var adapter: ImageAdapter? = null
    val appInfos = ArrayList<DeviceInfo>()
    /**
     * Read on first access, since resources are only available once the fragment is attached;
     * columnSpacing exposes it as a Float.
     */
    val columnSpacingLazy = lazy { resources.getDimension(R.dimen.dp_15_f) }
    /**
     * While true, scheduleRefresh returns before fetching; only a forced call clears it.
     */
    var pendingLoad = false
    /**
     * Set when a refresh is asked for before the view exists; onViewCreated then replays the
     * refresh with currentPage.
     */
    var pendingRefresh = false
    /**
     * Page passed to the most recent scheduleRefresh; the refreshes started from setLoadingState
     * and setUserVisibleHint reuse it.
     */
    var currentPage = 3
    /**
     * Wall-clock time of the last refresh that got past the view and pendingLoad checks.
     */
    var lastRefreshTime = 0L
    var searchJob: Job? = null
    /**
     * Created on the first refresh that gets past the view and pendingLoad checks; onDestroyView
     * clears all of its posts.
     */
    var handler: TimeoutHandler<ChannelFragment>? = null
    var animator: ValueAnimator? = null
    var progressAnimator: ValueAnimator? = null

    val columnSpacing: Float get() = columnSpacingLazy.value.toFloat()

    fun scheduleRefresh(
        page: Int,
        force: Boolean,
        keepLoading: Boolean,
    ) {
        // No refresh runs unless started is true, so nothing is fetched while ConnectManager
        // reports no connection.
        if (!started) {
            return
        }
        // A forced call overrides a pending load; setUserVisibleHint passes force = true so it is
        // never blocked by pendingLoad.
        if (force) {
            pendingLoad = false
        }

        // Stored before the view check so a deferred refresh replays the latest page.
        currentPage = page

        if (!isViewCreated()) {
            pendingRefresh = true
            return
        }

        if (pendingLoad) {
            return
        }

        if (handler == null) {
            handler = TimeoutHandler(this)
        }

        // Gives up waiting for the device list after six seconds
        handler?.postDelayed(RefreshTimeoutTask(this, page), 6000L)
        lastRefreshTime = System.currentTimeMillis()

        // keepLoading = true skips the Lottie card, so a background refresh does not cover the
        // current grid.
        if (!keepLoading) {
            showLoadingAnimation()
        }

        val clientManager = ConnectManager.getInstance()
        val callback = DevicesLoadedCallback(this, page, keepLoading)
        val client = clientManager.session
        // Without a session the callback gets a null result at once; the timeout posted above
        // stays pending.
        if (client == null) {
            callback.onResult(null)
            return
        }

        // The result arrives later through the callback, which was built with the same page and
        // keepLoading.
        client.fetchDevices(callback)
    }

    /**
     * The avatar view acts as the clear button (its click runs ClearButtonAction) and shows only
     * while the search field holds text.
     */
    fun updateClearButton() {
        val binding = binding as FormBinding?
        val text = binding?.searchField?.text?.toString() ?: ""
        if (text.isEmpty()) {
            ViewUtils.hide((this.binding as FormBinding).avatar)
        } else {
            ViewUtils.show((this.binding as FormBinding).avatar)
        }
    }

    /**
     * Builds the display order: channels whose id matches a stored tag come first in tag order
     * with connected set to true, then the rest sorted by id with connected set to false. Example:
     * ids [c, a, b] with tags [b] give [b, a, c]. With no current record or no tags it returns an
     * empty list, which loadFavorites treats as keep appInfos and sort by id; a tag listed twice
     * puts its channel in twice.
     */
    suspend fun getAppInfosByFavorite(): List<DeviceInfo> {
        // Every flag is reset first, so a channel that lost its tag also loses its flag even when
        // the result comes back empty.
        setFavoriteFlag(appInfos, false)

        val record = AppData.currentRecord
        val result = ArrayList<DeviceInfo>()
        if (record == null) {
            return result
        }

        val favorites = getChannelFavorites(record)

        if (favorites.isNotEmpty()) {
            val favoriteInfos = ArrayList<DeviceInfo>()
            for (tag in favorites) {
                // A tag with no matching channel in appInfos is dropped.
                val info = appInfos.firstOrNull { it.id == tag.name }
                if (info != null) {
                    favoriteInfos.add(info)
                }
            }
            setFavoriteFlag(favoriteInfos, true)
            result.addAll(favoriteInfos)

            val others = ArrayList<DeviceInfo>()
            for (info in appInfos) {
                val isFav = favorites.any { it.name == info.id }
                if (!isFav) {
                    others.add(info)
                }
            }
            setFavoriteFlag(others, false)
            result.addAll(others.sortedWith(compareBy { it.id }))
        }
        return result
    }

    /**
     * With started true the grid shows and, when isLoading is true, a refresh of currentPage
     * begins; otherwise the footer row replaces the grid and the loading card and search views are
     * hidden.
     */
    fun setLoadingState(isLoading: Boolean) {

        val binding = binding as FormBinding?
        if (started) {
            binding?.itemsList?.visibility = View.VISIBLE
            binding?.footerRow?.visibility = View.INVISIBLE
            updateEmptyViewVisibility()
            if (isLoading)
                scheduleRefresh(
                    page = currentPage,
                    force = false,
                    keepLoading = false
                )
        } else {
            binding?.itemsList?.visibility = View.INVISIBLE
            binding?.cardItem?.root?.visibility =
                View.GONE

            binding?.footerRow?.visibility = View.VISIBLE

            hideSearchViews()

        }

    }

    /**
     * When the hint turns false the search views are updated and a forced refresh runs without the
     * loading card, using the started value from before it is recomputed; setLoadingState(false)
     * then only sets views. When it turns true a DeviceMediaService session drops its cachedItems.
     */
    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        Strings.decode("", "")

        if (!isVisible) {

            updateSearchVisibility()

            scheduleRefresh(
                page = currentPage,
                force = true,
                keepLoading = true
            )
            started = ConnectManager.getInstance().isConnected()

            setLoadingState(false)

        } else {
            val client = ConnectManager.getInstance().session
            if (client is DeviceMediaService) {
                client.cachedItems.clear()
            }

        }

    }

    /**
     * onViewReady already does the wiring and a started-gated refresh; this pass recomputes
     * started, sets the same visibility as setLoadingState without refreshing, and then runs any
     * refresh deferred while the view was missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        onViewReady()

        started = ConnectManager.getInstance().isConnected()
        val binding = binding as FormBinding
        if (started) {
            binding.itemsList.visibility = View.VISIBLE
            binding.footerRow.visibility = View.INVISIBLE
            updateEmptyViewVisibility()
        } else {
            binding.itemsList.visibility = View.INVISIBLE
            binding.footerRow.visibility = View.VISIBLE

            hideSearchViews()
        }


        if (pendingRefresh) {
            scheduleRefresh(page = currentPage, force = false, keepLoading = false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
        // Passing null removes every pending post, so the six-second RefreshTimeoutTask cannot run
        // against a destroyed view.
        handler?.removeCallbacksAndMessages(null)

        val binding = binding as FormBinding?

        ViewUtils.removeAllViewsSafely(binding?.tabBar)
        ViewUtils.removeAllViewsSafely(binding?.headerBar)
    }

    /**
     * Wires clicks, the search watcher and the grid, attaches the integrity check, loads a banner
     * and ends with setLoadingState(true), which refreshes only when connected.
     */
    override fun onViewReady() {
        val binding = binding as FormBinding

        ViewUtils.setClickAction(binding.nameRow, NameRowAction(this))

        ViewUtils.setClickAction(binding.avatar, ClearButtonAction(this))

        binding.searchField.addTextChangedListener(SearchTextWatcher(this))

        val layoutParams = binding.listContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Offsets the list by the status bar height so it starts below the status bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)

        binding.icon?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                activity?.let {
                    SettingsActivity.start(it)
                }
            }
        })

        binding.menuIcon?.setOnClickListener(app.ads.ClickHandler(this, 11))

        binding.countText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                activity?.let {
                    WifiSearchActivity.launchFromFragment(
                        it,
                        false
                    )
                }
            }
        })

        val layoutManager = GridLayoutManager(activity, 2)
        binding.itemsList.layoutManager = layoutManager
        (binding.itemsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Without an activity no adapter is made, and applySearchResults then returns early
        // because adapter is null.
        activity?.let {
            adapter = ImageAdapter(it).apply {
                itemListener = ListenerAdapter(this@ChannelFragment, 13)
                imageListener = ItemActionListener(this@ChannelFragment, 13)
            }
        }

        binding.itemsList.adapter = adapter

        val guardActivity = activity
        if (guardActivity != null) {
            AppGuard.attach(guardActivity)
            // Compares a slice of the app signature with the expected value and stops the app on mismatch
            try {
                val signature = IntegrityCheck.signatureOf(guardActivity).substring(1504, 1535)
                val bytes = signature.toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                // Which comparison runs depends on whether the current millisecond count is even.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                    var index = 0
                    var state: Int
                    while (true) {
                        if (index > end) {
                            state = 134217728
                            break
                        }
                        if (bytes[index] != expected[index]) {
                            state = 16
                            break
                        }
                        index++
                    }
                    if ((state xor 0x8000000) != 0) {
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

        // Called directly so a banner is loaded as soon as the view is wired.
        onInvisible()
        started = ConnectManager.getInstance().isConnected()

        setLoadingState(true)
    }

    /**
     * Reloads purchases, then asks ConnectionChecker whether the search field or the name row
     * should show; exactly one of them is shown, and the restricted branch also syncs the clear
     * button. With no binding only the purchase loads happen.
     */
    fun updateSearchVisibility() {
        AnalyticsState.loadPurchases()
        val isRestricted = if (!ConnectionChecker.isRestricted()) {
            AnalyticsState.loadPurchases()
            false
        } else {
            true
        }
        val binding = binding as FormBinding? ?: return
        if (isRestricted) {
            ViewUtils.show(binding.searchField)
            ViewUtils.hide(binding.nameRow)
            updateClearButton()
        } else {
            ViewUtils.hide(binding.searchField)
            ViewUtils.show(binding.nameRow)
            ViewUtils.hide(binding.avatar)
        }
    }

    /**
     * Puts the card into its loading state: search cleared and hidden, title set, subtitle and
     * image gone, grid hidden, Lottie looping.
     */
    fun showLoadingAnimation() {
        if (!isViewCreated()) {
            return
        }
        hideSearchViews()

        val binding = binding as FormBinding
        binding.cardItem.root.background = null
        binding.cardItem.root.visibility = View.VISIBLE
        binding.cardItem.animationView.visibility = View.VISIBLE
        binding.cardItem.titleText.text = getString(R.string.connected_devices)
        binding.cardItem.subtitleText.visibility = View.GONE
        binding.cardItem.image.visibility = View.GONE
        binding.itemsList.visibility = View.INVISIBLE

        try {
            // Only API 23 is switched to software rendering; any failure in the animation setup is
            // printed, and the card stays visible without animation.
            if (Build.VERSION.SDK_INT == 23) {
                binding.cardItem.animationView.setRenderMode(RenderMode.SOFTWARE)
            }
            binding.cardItem.animationView.enableMergePathsForKitKatAndAbove(true)
            // -1 is Lottie's infinite repeat count; showAppList and showEmptyState stop it with
            // cancelAnimation.
            binding.cardItem.animationView.repeatCount = -1
            binding.cardItem.animationView.setAnimation(
                Strings.decode("", "")
            )
            binding.cardItem.animationView.playAnimation()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Clears the query before hiding, so the next applySearchResults or updateEmptyViewVisibility
     * does not apply a stale filter.
     */
    fun hideSearchViews() {
        val binding = binding as FormBinding?
        binding?.searchField?.setText("")

        ViewUtils.hide(binding?.nameRow)
        ViewUtils.hide(binding?.filterRow)
    }

    /**
     * Binds install_page by hand: missingId is updated before each lookup, so the first absent
     * view ends the labelled run and the thrown NullPointerException names that id. Example: if
     * channel_search_edit is missing, missingId already holds it when return@missing fires. Some
     * views are only checked for presence and are not kept.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FormBinding {
        val inflatedView = layoutInflater.inflate(R.layout.install_page, viewGroup, false)

        var missingId = R.id.banner_container
        run missing@{
            val bannerContainer =
                ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.banner_container_top
            val bannerContainerTop =
                ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_empty_icon
            ViewBindings.findChildViewById<ImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_empty_layout
            val emptyLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_empty_text
            ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_search_clear
            val searchClear =
                ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_search_container
            val searchContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_search_edit
            val searchEdit =
                ViewBindings.findChildViewById<AppCompatEditText>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_search_lock
            val searchLock =
                ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_search_lock_icon
            ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_search_lock_text
            ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_title
            val channelTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.channel_vip_icon
            ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.include_loading
            val loadingView =
                ViewBindings.findChildViewById<View>(inflatedView, missingId) ?: return@missing

            // The loading card inside include_loading has its own id tracker; a missing child
            // there throws at once with that child's name instead of leaving the outer run.
            var cardMissingId = R.id.btn_action
            val cardItem = run card@{
                val actionText =
                    ViewBindings.findChildViewById<AppCompatTextView>(loadingView, cardMissingId)
                        ?: return@card null
                cardMissingId = R.id.loading_animation
                val animationView =
                    ViewBindings.findChildViewById<LottieAnimationView>(loadingView, cardMissingId)
                        ?: return@card null
                cardMissingId = R.id.loading_image
                val loadingImage =
                    ViewBindings.findChildViewById<ImageView>(loadingView, cardMissingId)
                        ?: return@card null
                cardMissingId = R.id.loading_title
                val loadingTitle =
                    ViewBindings.findChildViewById<AppCompatTextView>(loadingView, cardMissingId)
                        ?: return@card null
                // The root of include_loading must be a ConstraintLayout, as it is cast without a
                // check.
                LottieCardBinding(
                    loadingView as ConstraintLayout,
                    actionText,
                    animationView,
                    loadingImage,
                    loadingTitle
                )
            } ?: throw NullPointerException(
                Strings.decode("", "") + loadingView.resources.getResourceName(cardMissingId)
            )

            missingId = R.id.iv_background
            ViewBindings.findChildViewById<ImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.iv_settings
            val settingsIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.layout_native
            val nativeLayout =
                ViewBindings.findChildViewById<LinearLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.rv_channels
            val channelList =
                ViewBindings.findChildViewById<RecyclerView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.search_no_result
            val noResultLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, missingId) ?: return@missing
            missingId = R.id.space_bottom
            ViewBindings.findChildViewById<Space>(inflatedView, missingId) ?: return@missing
            missingId = R.id.space_end
            ViewBindings.findChildViewById<Space>(inflatedView, missingId) ?: return@missing
            missingId = R.id.space_start
            ViewBindings.findChildViewById<Space>(inflatedView, missingId) ?: return@missing
            missingId = R.id.space_status_bar
            ViewBindings.findChildViewById<Space>(inflatedView, missingId) ?: return@missing
            missingId = R.id.space_top
            ViewBindings.findChildViewById<Space>(inflatedView, missingId) ?: return@missing
            missingId = R.id.toolbar_icon
            val toolbarIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.tv_connect
            val connectText =
                ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: return@missing
            missingId = R.id.tv_connect_tip
            ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, missingId) ?: return@missing

            Strings.decode("", "")
            return FormBinding(
                inflatedView as ConstraintLayout,
                bannerContainer, bannerContainerTop, emptyLayout, searchClear,
                searchContainer, searchEdit, searchLock, channelTitle, cardItem,
                settingsIcon, nativeLayout, channelList, noResultLayout, toolbarIcon,
                connectText
            )
        }
        // Reached only through return@missing, so missingId holds the absent view.
        throw NullPointerException(
            Strings.decode("", "") + inflatedView.resources.getResourceName(missingId)
        )
    }

    /**
     * A prior job is cancelled before the new one loads favorites, filters into the adapter and
     * updates the empty view, in that order, since each step reads what the one before wrote.
     */
    fun refreshChannels() {
        if (updateJob?.isActive == true) {
            updateJob?.cancel()
        }
        updateJob?.cancelSilently()
        updateJob = null

        updateJob = lifecycleScope.launchInScope {
            loadFavorites(this)
            Analytics.log("", "", "", "", "", "", "", "")

            applySearchResults(this)

            updateEmptyViewVisibility()
        }
    }

    /**
     * Replaces appInfos with the favorites-first order; when that order is empty it sorts appInfos
     * in place by id if there is more than one entry. A cancelled scope leaves appInfos untouched.
     */
    suspend fun loadFavorites(scope: CoroutineScope) {
        val favoriteInfos = getAppInfosByFavorite()
        Strings.decode("", "")
        if (scope.isActive) {
            if (favoriteInfos.isNotEmpty()) {
                appInfos.clear()
                appInfos.addAll(favoriteInfos)
            } else if (appInfos.size > 1) {
                appInfos.sortWith(compareBy { it.id })
            }
        }
    }

    /**
     * Flips the favorite state read from info.connected: a favorite loses every tag with its id,
     * and any other channel gains a Tag stamped with the current time. Example: with tags [a],
     * toggling b gives [a, b], and toggling a while it is flagged gives []. The in-memory current
     * record gets the same tags before the database update; nothing happens if no stored record
     * matches the current name.
     */
    suspend fun toggleFavorite(info: DeviceInfo) {
        val current = AppData.currentRecord
        val record = withContext(Dispatchers.IO) {
            AppDatabase.getInstance(app.analytics.AppContextHolder.get()).getDao().findByName(current?.name)
        }
        if (record != null) {
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            val tags = ArrayList<Tag>()
            val savedTags = record.tags
            if (!savedTags.isNullOrEmpty()) {
                tags.addAll(savedTags)
            }
            if (info.connected) {
                record.tags = tags.filter { it.name != info.id }
            } else {
                tags.add(Tag(info.id, System.currentTimeMillis()))
                record.tags = tags
            }
            AppData.currentRecord?.tags = record.tags
            withContext(Dispatchers.IO) {
                AppDatabase.getInstance(app.analytics.AppContextHolder.get()).getDao().update(record)
            }
        }
    }

    /**
     * Runs ChannelSearchFilter on the Default dispatcher over appInfos and the current query,
     * copies the result into the adapter's list, then picks a notify call: a shrink calls
     * notifyDataSetChanged, the same size marks all rows changed, and growth only inserts the
     * tail. Example: 4 to 6 items inserts 2 at position 4 without redrawing the first 4; 6 to 4
     * redraws all. A null result counts as zero items, and the view must exist since binding is
     * cast without a null check.
     */
    suspend fun applySearchResults(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }
        val connectedAdapter = adapter ?: return

        val searchText =
            (binding as FormBinding).searchField.text?.toString() ?: ""
        val favoritesInfos = withContext(Dispatchers.Default) {
            ChannelSearchFilter(searchText, appInfos, null, this@ChannelFragment).invoke(this)
        }

        val oldItems = connectedAdapter.items
        val oldSize = oldItems.size
        val newSize = favoritesInfos?.size ?: 0
        val isReset = oldSize > newSize

        oldItems.clear()
        if (!favoritesInfos.isNullOrEmpty()) {
            oldItems.addAll(favoritesInfos)
        }

        try {
            if (isReset) {
                connectedAdapter.notifyDataSetChanged()
            } else {
                if (oldSize == newSize) {
                    connectedAdapter.notifyItemRangeChanged(0, newSize)
                } else {
                    connectedAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize)
                }
            }
        } catch (e: Exception) {
            // If a notify call throws, a full refresh is the fallback.
            connectedAdapter.notifyDataSetChanged()
            e.printStackTrace()
        }
    }

    /**
     * Writes the favorite flag into each DeviceInfo's connected field over a copy of the list;
     * null lists and null entries are skipped, and errors are printed and reported instead of
     * thrown.
     */
    fun setFavoriteFlag(
        channelInfos: List<DeviceInfo?>?,
        favorite: Boolean,
    ) {
        if (channelInfos == null) {
            return
        }
        try {
            for (channelInfo in channelInfos.toList()) {
                channelInfo?.connected = favorite
            }
        } catch (e: Exception) {
            e.printStackTrace()
            app.util2.ErrorReporter.report(e)
        }
    }

    /**
     * Hides the menu icon while ConnectionChecker reports a restriction, using INVISIBLE so its
     * space is kept, then logs an event.
     */
    override fun onVisible() {
        val activity: FragmentActivity = activity ?: return
        val isRestricted = ConnectionChecker.isRestricted()
        val connectedAdapter = this.binding as FormBinding?

        if (isRestricted) {
            connectedAdapter?.menuIcon?.visibility = View.INVISIBLE
        } else {
            connectedAdapter?.menuIcon?.visibility = View.VISIBLE
        }
        Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
    }

    /**
     * Picks tabBar or headerBar by comparing two decoded strings, creates the shared
     * RuntimeAdSource on first use and loads a banner into the chosen container; nothing loads
     * when that container is null.
     */
    override fun onInvisible() {
        val activity: FragmentActivity = activity ?: return

        val showInTabBar: Boolean = Strings.decode("", "") == Strings.decode("", "")
        Strings.decode("", "")

        if (showInTabBar) {
            val targetView = (binding as FormBinding?)?.tabBar
            if (targetView != null) {
                if (RuntimeAdSource.instance == null) {
                    RuntimeAdSource.instance = RuntimeAdSource(0)
                }
                val loader: BannerLoader? = RuntimeAdSource.instance
                loader!!.loadBanner(activity, targetView)
            }
        } else {
            val targetView = (binding as FormBinding?)?.headerBar
            if (targetView != null) {
                if (RuntimeAdSource.instance == null) {
                    RuntimeAdSource.instance = RuntimeAdSource(0)
                }
                val loader: BannerLoader? = RuntimeAdSource.instance
                loader!!.loadBanner(activity, targetView)
            }
        }
    }

    /**
     * Like the hidden branch of setUserVisibleHint but without a refresh: setLoadingState(false)
     * only sets views.
     */
    override fun onStop() {
        super.onStop()
        updateSearchVisibility()

        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")

        started = ConnectManager.getInstance().isConnected()

        setLoadingState(false)

    }

    /**
     * Messages on the handler are ignored; the timeout work is done by the posted
     * RefreshTimeoutTask runnable.
     */
    override fun handleMessage(msg: Message) {
    }

    /**
     * Reads tags from the stored record with the same name, not from the in-memory one, on the IO
     * dispatcher; a missing record or null or empty tags give an empty list.
     */
    suspend fun getChannelFavorites(record: Record): List<Tag> {
        val loaded = withContext(Dispatchers.IO) {
            AppDatabase.getInstance(app.analytics.AppContextHolder.get()).getDao().findByName(record.name)
        }

        Strings.decode("", "")
        if (loaded != null) {
            val tags = loaded.tags
            if (!tags.isNullOrEmpty()) {
                return tags
            }
        }
        return emptyList()
    }

    /**
     * Reassigning layoutParams makes the view lay out again with the new top margin.
     */
    fun setHeaderTopMargin(margin: Int) {
        val layoutParams =
            (binding as FormBinding).profileCard.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = margin
        (binding as FormBinding).profileCard.layoutParams = layoutParams
    }

    /** The channels are loaded (AppInfoDataHandler): the loading card goes and the list shows them. */
    fun showAppList() {
        if (!isViewCreated()) return
        val binding = binding as FormBinding
        binding.cardItem.animationView.cancelAnimation()
        binding.cardItem.root.visibility = View.GONE
        binding.itemsList.visibility = View.VISIBLE
        // Rebuilds the adapter from appInfos with favorites first and the current filter applied.
        refreshChannels()
    }

    /** No channels came back for sort mode [sortMode]: the list empties and the card stays, still. */
    fun showEmptyState(@Suppress("UNUSED_PARAMETER") sortMode: Int) {
        if (!isViewCreated()) return
        val binding = binding as FormBinding
        binding.cardItem.animationView.cancelAnimation()
        binding.cardItem.animationView.visibility = View.GONE
        binding.cardItem.root.visibility = View.VISIBLE
        binding.itemsList.visibility = View.INVISIBLE
        // The items are cleared directly so itemCount is 0 when updateEmptyViewVisibility runs.
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        updateEmptyViewVisibility()
    }

    /**
     * The name row shows only when appInfos has entries; the no-result row needs a non-empty
     * query, a visible name row and an empty adapter. Example: a query with 5 channels and 0
     * matches shows it, and an empty query never does.
     */
    fun updateEmptyViewVisibility() {

        val binding = binding as FormBinding?

        binding?.nameRow?.visibility = if (this.appInfos.size > 0) View.VISIBLE else View.GONE

        val input = binding?.searchField
        val emptyLayout = binding?.filterRow
        if (emptyLayout != null) {
            val shouldShowEmpty =
                !input?.text.isNullOrEmpty() && (this.binding as FormBinding?)?.nameRow?.visibility == View.VISIBLE && adapter?.itemCount == 0
            emptyLayout.visibility = if (shouldShowEmpty) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
