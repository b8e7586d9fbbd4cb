/*
 * Runs a screen with three lists that all share the activity-scoped MatchesViewModel: a horizontal
 * tab strip (topAdapter), a horizontal date strip (bottomAdapter) and a vertical item list
 * (listAdapter). onViewReady builds the adapters, listeners and ad observers, sends the current
 * tab selection and a refresh, and then subscribes to viewModel.state and viewModel.effects. From
 * then on, state changes drive selectItem and the list, content and footer visibility set by
 * updateViewState. onHiddenChanged, onPause and onStop time how long the screen is shown through
 * lastResumeTime and launch auto-refresh coroutines on the view model's scope. onDestroyView
 * removes the ad listeners that onViewReady installed on two singletons.
 */
package app.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ImageTextAdapter
import app.adapter2.ItemListAdapter
import app.adapter2.TextTabAdapter
import ads.AdManager
import androidx.core.app.NotificationManagerCompat
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.ads.ClickHandler
import app.attribution.ReferrerProvider
import app.async.CallbackDispatcher
import app.billing.ConnectionChecker
import app.billing.listener.AppUtils
import app.binding.ListLayoutBinding
import app.coroutines.ActivityCoroutine
import app.dispatch.ListenerAdapter
import app.geotag.model.CacheEntry as Action
import app.geotag.model.LoadState
import app.geotag.model.Watermark
import app.matches.ChangeIconContinuation
import app.matches.DateHelper
import app.matches.MatchesRequestHelper
import app.matches.MatchesViewModel
import app.matches.NeedAutoRefreshContinuation
import app.matches.RefreshAction
import app.matches.RefreshMatchesAction
import app.mvi.FlowObservers
import app.remote.base.BaseVisibleFragment
import text.Strings
import app.ui.handlers.ClickDispatcher
import app.util2.CoroutineExtensions
import app.util2.ViewUtils
import app.views.ViewFinder
import ads.nativeview.BannerLoader
import ads2.RuntimeAdSource
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.MainActivity

/**
 * binding is nullable, so every access goes through ?. and does nothing while there is no view.
 */
class ListFragment : BaseVisibleFragment<ListLayoutBinding>() {

    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    val viewModel: MatchesViewModel by activityViewModels()

    var topAdapter: ImageTextAdapter? = null
    var bottomAdapter: TextTabAdapter? = null
    var listAdapter: ItemListAdapter? = null

    /**
     * Both observers are created on the first onViewReady and reused when the view is recreated.
     * They are set as adListener on AdManager and ReferrerProvider, and onDestroyView sets those
     * back to null.
     */
    var stateObserver: AdEventListener? = null
    var dataObserver: AdCallbackAdapter? = null

    /**
     * nanoTime baseline for reportDuration. It is reset when the fragment is shown again and in
     * onStop.
     */
    var lastResumeTime: Long = System.nanoTime()
    /**
     * Holds the rotation started in LoadState ordinal 1 so that ordinal 2 can cancel it.
     */
    var spinner: ObjectAnimator? = null

    /**
     * Reads the target refresh state from the view model. When needAutoRefresh is true, it first
     * syncs only those fields that differ from the current state: date.month is compared with
     * state.count and date.year with state.index. It always sends a Tagged action and launches
     * ChangeIconContinuation. Example: offset 0 sends Tagged(millis, 0, true), and offset 3 sends
     * Tagged(millis, 3, false).
     */
    fun refresh(needAutoRefresh: Boolean) {
        val date = viewModel.getRefreshState()

        val targetTimestamp = date.millis
        val targetOffset = date.offset

        if (needAutoRefresh) {
            val currentState = viewModel.state.value
            val currentOffset = currentState.count
            val currentTimestamp = currentState.index

            // Each field is checked on its own, so a change in only one of them triggers only its
            // own update.
            if (date.month != currentOffset) {
                viewModel.setVisibleRange(date.month, targetOffset)
            }
            if (date.year != currentTimestamp) {
                // The loading flag is raised before updateMatchState is asked for the new year
                // value.
                viewModel.setLoading(true)
                viewModel.updateMatchState(targetTimestamp, date.year, false)
            }
        }

        // Sent whether or not needAutoRefresh is set, using the target values rather than the
        // current state.
        viewModel.sendAction(Action.Tagged(targetTimestamp, targetOffset, targetOffset == 0))

        CoroutineExtensions.launchInScope(
            AppUtils.getOrCreateCoroutineScope(viewModel),
            ChangeIconContinuation(viewModel, null)
        )
    }

    /**
     * Restored in onCreate and written in onSaveInstanceState. savedIndex stays -1 when onCreate
     * receives no bundle.
     */
    var savedIndex = -1
    var savedOffset = 0

    /**
     * Called by the state observer with the selected date position. It may hide the date strip,
     * updates the highlight only when the position actually changed, and then launches
     * CenterToItemCoroutine on the activity scope to center that position in firstList.
     */
    private fun selectItem(position: Int) {
        // A missing or non-Boolean saved value counts as false, so the strip stays as it is.
        val currentState = viewModel.savedState[Strings.get("", "")] as? Boolean ?: false
        if (currentState) {
            binding?.firstList?.let { ViewUtils.makeInvisible(it) }
        }

        bottomAdapter?.let { adapter ->
            if (position != adapter.selectedPosition) {
                adapter.selectedPosition = position
                // A full rebind is used so that both the old and the new selected item redraw.
                adapter.notifyDataSetChanged()
            }
        }

        // Uses the adapter's position after the update, or 0 when bottomAdapter is null.
        CoroutineExtensions.launchInScope(
            ActivityCoroutine.scopeOf(this@ListFragment),
            CenterToItemCoroutine(
                binding?.firstList,
                bottomAdapter?.selectedPosition ?: 0, this@ListFragment, true, null
            )
        )
    }

    /**
     * Only a LinearLayoutManager gets the CenterSmoothScroller, built with the given offset. Any
     * other layout manager, or none, leaves the list unmoved, and exceptions are printed and
     * swallowed.
     */
    fun smoothScrollTo(
        view: RecyclerView,
        position: Int,
        offset: Int
    ) {
        try {
            val layoutManager = view.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val scroller = CenterSmoothScroller(offset, view.context)
                scroller.targetPosition = position
                layoutManager.startSmoothScroll(scroller)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Switches on the enum ordinal rather than on named constants, so the order in which LoadState
     * declares its values decides which branch runs. Ordinals outside 0 to 3 change nothing.
     */
    fun updateViewState(status: LoadState) {
        when (status.ordinal) {
            0 -> {
                // Ordinal 0 only shows the item list and leaves the content and footer layouts as
                // they were.
                binding?.thirdList?.let { ViewUtils.show(it) }
            }

            1 -> {
                binding?.thirdList?.let { ViewUtils.makeInvisible(it) }
                binding?.contentLayout?.let { ViewUtils.show(it) }

                // Spins firstIcon from 0 to 360 degrees once per second at constant speed,
                // repeating until cancelled in ordinal 2. Each entry into this state creates a new
                // animator.
                try {
                    val spinner =
                        ObjectAnimator.ofFloat(binding?.firstIcon, Strings.get("", ""), 0f, 360f)
                    this.spinner = spinner
                    spinner.apply {
                        duration = 1000L
                        repeatCount = ObjectAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        start()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Each entry into this state clears the item list.
                listAdapter?.setNewItems(ArrayList())
            }

            2 -> {
                binding?.contentLayout?.let { ViewUtils.hide(it) }

                // clearAnimation affects only view animations, while cancel is what stops the
                // ObjectAnimator. A failure in either step is only printed.
                try {
                    binding?.firstIcon?.clearAnimation()
                    spinner?.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                binding?.footerLayout?.let { ViewUtils.hide(it) }
                binding?.thirdList?.let { ViewUtils.show(it) }
            }

            // Ordinal 3 shows the content and footer over a hidden list and does not touch the
            // spinner.
            3 -> {
                binding?.thirdList?.let { ViewUtils.makeInvisible(it) }
                binding?.contentLayout?.let { ViewUtils.show(it) }
                binding?.footerLayout?.let { ViewUtils.show(it) }
            }
        }
    }


    /**
     * Sends the size of the Watermark at topAdapter's selected position. It falls back to 0 when
     * the adapter is null or the position is out of range, such as -1 or a value equal to
     * data.size. An item that is not a Watermark makes the cast throw.
     */
    fun sendSelection() {
        val adapter = topAdapter
        val season = if (adapter != null && adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.data.size)
            (adapter.data[adapter.selectedPosition] as Watermark).size
        else 0
        viewModel.sendAction(Action.Code(season))
    }

    /**
     * Removes this fragment's observers from the two singletons before the view goes away, then
     * sets destroyed ahead of the base class call.
     */
    override fun onDestroyView() {
        ReferrerProvider.getInstance().adListener = null
        AdManager.getInstance().adListener = null
        destroyed = true; super.onDestroyView()
    }

    /**
     * Android passes true when the fragment becomes hidden. When it becomes shown, this launches
     * the auto-refresh check with false, records the screen, picks the menu icon and restarts the
     * timer. When it becomes hidden, it reports the time since the last restart.
     */
    override fun onHiddenChanged(ids: Boolean) {
        super.onHiddenChanged(ids)
        if (!ids) {
            CoroutineExtensions.launchOnIo(
                AppUtils.getOrCreateCoroutineScope(viewModel),
                NeedAutoRefreshContinuation(viewModel, false, null)
            )

            ViewFinder.recordScreen(
                AppContextHolder.getContext(),
                Strings.get("", "")
            )

            // Kotlin's % keeps the sign. A saved 6 gives 2, which picks ic_top_closed. A missing
            // value gives 0 and picks ic_top, and -1 stays -1 and also falls through to ic_top.
            val mode =
                (viewModel.savedState[Strings.get("", "")] as? Int ?: 0) % 4

            val menu = when (mode) {
                1 -> R.drawable.ic_top2
                2 -> R.drawable.ic_top_closed
                3 -> R.drawable.ic_top_thumbnail
                else -> R.drawable.ic_top
            }

            (activity as? MainActivity)?.setMenuIcon(menu)
            lastResumeTime = System.nanoTime()
        } else {
            reportDuration()
        }
    }

    override fun onViewReady() {
        // Pushes sideLayout below the status bar. A null binding or params of another type makes
        // the cast throw, and this is only printed.
        try {
            val layoutParams =
                binding?.sideLayout?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.sendRefreshTopVisible(false)

        // Created once per fragment instance, so a recreated view installs the same observer
        // objects again.
        if (stateObserver == null) {
            stateObserver =
                AdEventListener(this)
        }
        AdManager.getInstance().adListener = stateObserver

        if (dataObserver == null) {
            dataObserver =
                AdCallbackAdapter(this)
        }
        ReferrerProvider.getInstance().adListener = dataObserver

        binding?.secondIcon?.setOnClickListener(SettingsButtonHandler(this))

        binding?.thumbnailIcon?.setOnClickListener(ClickDispatcher(this, 11))

        binding?.emptyLayout?.setOnClickListener(ClickHandler(this, 12))

        // A new tab adapter is created on each call, replacing any earlier one.
        topAdapter = ImageTextAdapter()

        // With no item animator, item changes redraw without change animations.
        binding?.secondList?.itemAnimator = null
        binding?.secondList?.animation = null
        binding?.secondList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        binding?.secondList?.adapter = topAdapter

        topAdapter?.let { adapter ->
            val items = ArrayList<Watermark>()
            val tagLabel = AppContextHolder.getContext().getString(R.string.tag)

            // A fixed entry built from the tag string comes first, ahead of the helper's tab
            // items.
            items.add(Watermark(0, tagLabel, ""))
            items.addAll(MatchesRequestHelper.tabItems)

            adapter.setItems(items)
        }
        topAdapter?.setOnItemClickListener(ListenerAdapter(this, 14)::onItemLongClick)

        bottomAdapter = TextTabAdapter()

        binding?.firstList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        bottomAdapter?.let {
            // The date list is built around a moment 7 days ahead: now plus 604,800,000 ms.
            val nextMonth =
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7L)
            it.setItems(DateHelper.buildDateList(nextMonth))
        }
        binding?.firstList?.adapter = bottomAdapter
        bottomAdapter?.setOnItemClickListener(CallbackDispatcher(this, 10)::onItemClick)


        // Sets the initial visibility before the item list is configured.
        updateViewState(LoadState.IDLE)

        binding?.thirdList?.animation = null
        binding?.thirdList?.itemAnimator = null
        binding?.thirdList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        listAdapter =
            ItemListAdapter(requireActivity(), ArrayList())

        binding?.thirdList?.adapter = listAdapter
        // Installs the empty-state view. It runs only when adapter.recyclerView is non-null. The
        // inflated view takes its layout params from the RecyclerView parent but is not attached
        // to it.
        listAdapter?.let { adapter ->
            adapter.recyclerView?.let { recyclerView ->
                val layoutInflater = LayoutInflater.from(recyclerView.context)
                val emptyView = layoutInflater.inflate(R.layout.layout_empty, recyclerView, false)

                val oldItemCount = adapter.itemCount
                val created: Boolean
                val existingLayout = adapter.emptyLayout
                // On later calls the existing container is reused and only resized to the newly
                // inflated view's width and height.
                if (existingLayout == null) {
                    // First empty view: wrap it in a container sized like the inflated view
                    val container = FrameLayout(emptyView.context)
                    adapter.emptyLayout = container
                    val viewParams = emptyView.layoutParams
                    container.layoutParams = if (viewParams != null) {
                        ViewGroup.LayoutParams(viewParams.width, viewParams.height)
                    } else {
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    created = true
                } else {
                    val viewParams = emptyView.layoutParams
                    if (viewParams != null) {
                        val containerParams = existingLayout.layoutParams
                        containerParams.width = viewParams.width
                        containerParams.height = viewParams.height
                        existingLayout.layoutParams = containerParams
                    }
                    created = false
                }

                // Any previous empty view is removed, so the container always holds exactly one
                // child.
                adapter.emptyLayout!!.removeAllViews()
                adapter.emptyLayout!!.addView(emptyView)
                adapter.emptyVisible = true

                // Only a newly created container is announced to the adapter. If the item count
                // grew compared with the count read before, for example from 0 to 1, it is
                // reported as an insertion at 0. Otherwise a full refresh is issued.
                if (created && adapter.isEmptyShown()) {
                    if (adapter.itemCount > oldItemCount) {
                        adapter.notifyItemInserted(0)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        listAdapter?.setOnItemChildClickListener { _, _, i -> app.dispatch3.CallbackDispatcher(this, 14).onItemClick(listAdapter?.data?.get(i), i) }

        listAdapter?.addChildClickViewIds(R.id.favorite_icon)

        listAdapter?.setOnItemChildClickListener(TrackItemClickListener(this)::onItemClick)

        // A failure while adding the scroll listener is printed and setup continues.
        try {
            binding?.thirdList?.addOnScrollListener(
                RecyclerScrollListener(this)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The tab selection and the first refresh are sent before the state observers below
        // subscribe.
        sendSelection()
        refresh(true)

        // Each changed page value in state goes to PageSelectedHandler, while the item property
        // feeds selectItem. The value is cast to Int, which throws for any other type.
        FlowObservers.observeProperty(
            viewModel.state,
            this@ListFragment,
            ValueFieldRef,
            PageSelectedHandler(this@ListFragment),
        )

        FlowObservers.observeProperty(
            viewModel.state,
            this@ListFragment,
            ItemPropertyAccessor
        ) { position -> selectItem(position as Int) }

        // One-off effects from the view model are handled by UiEventHandler.
        FlowObservers.observe(
            viewModel.effects,
            this@ListFragment,
            UiEventHandler(this@ListFragment)
        )

        // Sends Cancel, then loads a banner through onInvisible.
        viewModel.sendAction(Action.Cancel)
        onInvisible()
    }

    /**
     * Restores the two saved values only when a bundle exists. getInt gives 0 for a missing key.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) {
            savedIndex =
                bundle.getInt(Strings.get("", ""))
            savedOffset =
                bundle.getInt(Strings.get("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports how long the screen was shown since lastResumeTime was last reset.
        reportDuration()
    }

    /**
     * Inflates layout_main without attaching it and looks up each child by id. A missing child
     * throws NullPointerException with the id's resource name. A child of another type throws
     * ClassCastException, and so does a root that is not a ConstraintLayout.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ListLayoutBinding {
        val view = layoutInflater.inflate(R.layout.layout_main, viewGroup, false)

        // A missing child view fails with the resource name of its id
        fun missingView(id: Int): Nothing =
            throw NullPointerException(Strings.get("", "") + view.resources.getResourceName(id))

        val bottomLayout = ViewFinder.findChildView(view, 2131361941) as LinearLayout?
            ?: missingView(2131361941)
        val topLayout = ViewFinder.findChildView(view, 2131361943) as LinearLayout?
            ?: missingView(2131361943)
        val contentLayout = ViewFinder.findChildView(view, 2131362039) as ConstraintLayout?
            ?: missingView(2131362039)
        val firstList = ViewFinder.findChildView(view, 2131362270) as RecyclerView?
            ?: missingView(2131362270)
        val secondList = ViewFinder.findChildView(view, 2131362272) as RecyclerView?
            ?: missingView(2131362272)
        ViewFinder.findChildView(view, 2131362356) as AppCompatImageView?
            ?: missingView(2131362356)
        val firstIcon = ViewFinder.findChildView(view, 2131362384) as AppCompatImageView?
            ?: missingView(2131362384)
        val secondIcon = ViewFinder.findChildView(view, 2131362396) as AppCompatImageView?
            ?: missingView(2131362396)
        val footerLayout = ViewFinder.findChildView(view, 2131362455) as ConstraintLayout?
            ?: missingView(2131362455)
        val rootLayout = view as ConstraintLayout
        val emptyLayout = ViewFinder.findChildView(view, 2131362528) as LinearLayout?
            ?: missingView(2131362528)
        val headerLayout = ViewFinder.findChildView(view, 2131362886) as ConstraintLayout?
            ?: missingView(2131362886)
        val thirdList = ViewFinder.findChildView(view, 2131362938) as RecyclerView?
            ?: missingView(2131362938)
        val thumbnailIcon = ViewFinder.findChildView(view, 2131363318) as AppCompatImageView?
            ?: missingView(2131363318)
        ViewFinder.findChildView(view, 2131363382) as AppCompatTextView?
            ?: missingView(2131363382)
        ViewFinder.findChildView(view, 2131363395) as AppCompatTextView?
            ?: missingView(2131363395)
        val sideLayout = ViewFinder.findChildView(view, 2131363489) as View?
            ?: missingView(2131363489)

        return ListLayoutBinding(
            rootLayout, bottomLayout, topLayout, contentLayout, firstList, secondList,
            firstIcon, secondIcon, footerLayout, emptyLayout, headerLayout, thirdList,
            thumbnailIcon, sideLayout
        )
    }

    /**
     * Runs only while attached to an activity. INVISIBLE hides the thumbnail button but keeps its
     * space in the layout.
     */
    override fun onVisible() {
        activity?.let {
            if (ConnectionChecker.isRestricted()) {
                binding?.thumbnailIcon?.visibility = View.INVISIBLE
            } else {
                binding?.thumbnailIcon?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The values are stored under the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putInt(Strings.get("", ""), savedIndex)
        bundle.putInt(Strings.get("", ""), savedOffset)
    }

    /**
     * Records the screen and launches the auto-refresh check with true, then handles at most one
     * saved flag. Whichever check is true first is cleared and acted on, and the second is read
     * only when the first is false. Finally the timer is restarted.
     */
    override fun onStop() {
        super.onStop()
        ViewFinder.recordScreen(
            AppContextHolder.getContext(),
            Strings.get("", "")
        )
        CoroutineExtensions.launchOnIo(
            AppUtils.getOrCreateCoroutineScope(viewModel),
            NeedAutoRefreshContinuation(viewModel, true, null)
        )

        activity?.let { context ->
            if (viewModel.savedState[Strings.get("", "")] as? Boolean ?: false) {
                viewModel.savedState[Strings.get("", "")] = false
                viewModel.checkExactAlarmPermission(
                    context, false, false, RefreshMatchesAction(viewModel)
                )
            } else if (viewModel.savedState[Strings.get("", "")] as? Boolean ?: false) {
                // The flag is cleared even when notifications are off, so the permission request
                // is then skipped, not postponed.
                viewModel.savedState[Strings.get("", "")] = false
                if (NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled()) {
                    viewModel.checkExactAlarmPermission(
                        context, true, true, RefreshAction(viewModel)
                    )
                }
            }
        }
        lastResumeTime = System.nanoTime()
    }

    /**
     * Truncates to whole seconds, so 1.9 s logs "1" and 90 s logs "90".
     */
    fun reportDuration() {
        val sessionDuration = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - lastResumeTime)
        Analytics.logEvent(
            AppContextHolder.getContext(),
            Strings.get("", ""),
            sessionDuration.toString()
        )
    }

    /**
     * The comparison of the two strings chooses the banner container: bottomLayout when they are
     * equal, topLayout otherwise. Nothing loads without an activity or a binding.
     */
    override fun onInvisible() {
        activity?.let { context ->
            val function =
                Strings.get("", "") == Strings.get("", "")
            if (function) {
                binding?.bottomLayout?.let { container ->
                    // Shared ad source is created on first use
                    if (RuntimeAdSource.instance == null) {
                        RuntimeAdSource.instance = RuntimeAdSource(0)
                    }
                    val loader: BannerLoader? = RuntimeAdSource.instance
                    loader!!.loadBanner(context, container)
                }
            } else {
                binding?.topLayout?.let { container ->
                    if (RuntimeAdSource.instance == null) {
                        RuntimeAdSource.instance = RuntimeAdSource(0)
                    }
                    val loader: BannerLoader? = RuntimeAdSource.instance
                    loader!!.loadBanner(context, container)
                }
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0

        /**
         * The companion's public static entry point reaches the private selectItem on the given
         * fragment.
         */
        @JvmStatic
        fun selectItem(self: ListFragment, position: Int) {
            self.selectItem(position)
        }

        /**
         * Passes scrollDirection through as the scroller's offset argument.
         */
        @JvmStatic
        fun smoothScrollTo(self: ListFragment, recyclerView: RecyclerView, position: Int, scrollDirection: Int) {
            self.smoothScrollTo(recyclerView, position, scrollDirection)
        }
    }
}
