/*
 * Loads paged event lists on IO coroutines, keeps the refresh position and flags in a
 * SavedStateHandle, and turns incoming actions into jobs and effects. In handleAction, Tick
 * advances currentPage up to the padding of MatchesRequestHelper.ratingSource and restarts
 * actionJob, Code starts searchJob only while a saved map is empty, and ShowList schedules alarms.
 * loadMatches fetches a page, passes it through ReminderRescheduler and then MatchesListUpdate on
 * the main thread, refreshes MatchesRequestHelper.loadedEvents, and may send another Tick when a
 * page comes back empty. getRefreshState reads the position that setVisibleRange and
 * updateMatchState write, so those calls must come before a reload that should use it.
 */
package app.matches

import ads.AdManager
import ads2.AdDispatcher
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import androidx.lifecycle.SavedStateHandle
import app.dialog.DateLabelDialog
import app.geotag.model.CacheEntry as Action
import app.geotag.model.CameraUiState
import app.geotag.model.Host as Effect
import app.geotag.model.LoadState
import app.geotag.model.GeoTagData
import app.geotag.model.LayoutFitListener as StampRecord
import app.geotag.model.HistoryRecord as Moment
import app.mvi.BaseViewModel
import app.util2.CoroutineExtensions
import text.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import scope.getOrCreateCoroutineScope
import smart.tv.remote.control.roku.R
import kotlin.jvm.internal.Ref

class MatchesViewModel(val savedStateHandle: SavedStateHandle) :
    BaseViewModel<Action, CameraUiState, Effect>() {

    val savedState: SavedStateHandle get() = savedStateHandle

    var pendingCount = 0
    @JvmField var loading = false
    /**
     * Holds the last LoadState given to updateState.
     */
    var currentState = LoadState.IDLE
    var searchJob: Job? = null
    /**
     * Starts at 1, and each Tick raises it by one, capped at the padding of ratingSource, or at 1
     * when that is null.
     */
    var currentPage = 1
    /**
     * Tick and Tagged share this job, so launching either one cancels whatever the other started
     * and only the latest job is kept.
     */
    var actionJob: Job? = null
    val pendingEvents = ReminderRepository()

    private suspend fun notifyNextPage(showResult: Boolean, date: Long, sport: Int) {
        try {
            withContext(Dispatchers.Main) {
                sendAction(Action.Tick(date, sport, showResult))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the current page from the saved refresh state. An offset of 0 takes the all-sports
     * path (showResult true), and the offset is also passed on as the sport.
     */
    internal fun reloadMatches() {
        CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
            loadMatches(getRefreshState().offset == 0, currentPage, getRefreshState().millis, getRefreshState().offset)
        }
    }

    fun setLoading(value: Boolean) {
        savedStateHandle[Strings.decode("", "")] = value
    }

    /**
     * Puts first into the UI count, and saves first as month and last as offset. For example,
     * setVisibleRange(3, 0) gives month 3 and offset 0, so the next reloadMatches takes the
     * all-sports path.
     */
    fun setVisibleRange(first: Int, last: Int) {
        updateState(TopVisibleStateUpdate(first))
        val oldValue = getRefreshState()
        val newValue = oldValue.copy(month = first, offset = last)
        savedStateHandle[Strings.decode("", "")] = newValue
    }

    /**
     * Saves step as the UI index and as the refresh year, with millis as the date later reloads
     * use. With refreshTop set, it recomputes the refresh-top button from the saved month against
     * the count of loaded events.
     */
    fun updateMatchState(millis: Long, step: Int, refreshTop: Boolean) {
        updateState { copy(index = step) }
        val oldValue = getRefreshState()
        val newValue = oldValue.copy(year = step, millis = millis)
        savedStateHandle[Strings.decode("", "")] = newValue

        if (refreshTop) {
            CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                updateRefreshTopVisible(getRefreshState().month, MatchesRequestHelper.loadedEvents.size, false)
            }
        }
    }

    fun checkExactAlarmPermission(
        context: Activity,
        finishActivity: Boolean,
        openSettings: Boolean,
        onInProgress: () -> Unit
    ) {
        // canScheduleExactAlarms exists only from API 31, hence the version check.
        val isExactAlarmAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Strings.decode("", "")) as AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else {
            // Exact alarms need no permission before Android 12
            true
        }

        // When alarms are denied, it can open the settings screen for this package and can set a
        // saved flag. onInProgress runs only when alarms are allowed.
        if (!isExactAlarmAllowed) {
            if (openSettings) {
                Strings.decode("", "")
                // A failing startActivity is printed and ignored, so finishActivity still sets its
                // flag afterwards.
                try {
                    val uri = Uri.parse(Strings.decode("", "") + context.packageName)
                    context.startActivity(Intent(Strings.decode("", ""), uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (finishActivity) {
                savedStateHandle[Strings.decode("", "")] = true
            }
        } else {
            onInProgress()
        }
    }

    /**
     * Shows a top-aligned dialog with no dimming for two seconds, then dismisses it. The calling
     * coroutine stays suspended for that time.
     */
    internal suspend fun showReminderSetDialog(
        context: Activity,
        delayMillis: Long,
        messageText: String
    ) {

        val dialog = DateLabelDialog(context, delayMillis, messageText).apply {
            gravity = Gravity.TOP
            windowAnimation = R.style.ToastBottomAnimation
            bindViews()
            dimBehindAmount = 0f
            bindViews()
            initView()
            show()
        }
        delay(2000L)
        dialog.dismiss()
    }

    /**
     * Falls back to a default Moment when nothing has been saved yet, so callers never get null.
     */
    fun getRefreshState(): Moment {
        return savedStateHandle[Strings.decode("", "")] ?: Moment()
    }

    /**
     * Runs ReminderSetSuccess on IO and hands it this view model along with the item and flags.
     */
    fun launchAction(activity: Activity, message: String, item: StampRecord, cancelled: Boolean) {
        CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
            ReminderSetSuccess(activity, message, item, cancelled, this@MatchesViewModel).run()
        }
    }

    /**
     * Shows the refresh-top button outright when checkOpenRefreshTopDebug returns true. Otherwise
     * it shows only when scrolled exceeds 1.5 times visible and isTop is false: scrolled 16 with
     * visible 10 shows it (16 > 15), while scrolled 15 hides it.
     */
    internal suspend fun updateRefreshTopVisible(scrolled: Int, visible: Int, isTop: Boolean) {
        val isActivelyScrolled = withContext(Dispatchers.IO) {
            checkOpenRefreshTopDebug()
        }

        if (isActivelyScrolled) {
            sendRefreshTopVisible(true)
        } else {
            sendRefreshTopVisible(scrolled > visible * 1.5 && !isTop)
        }
    }

    internal suspend fun loadMatches(showResult: Boolean, page: Int, date: Long, sport: Int) {
        // The list sits in a Ref so that MatchesListUpdate works on the same holder this method
        // reads back below.
        val matches = Ref.ObjectRef<List<GeoTagData>>()
        // The all-sports tab lists the next events of each sport, a sport's tab its whole page
        matches.element = if (showResult) getTopEventsList(page) else getDetailEventsList(page)
        matches.element = ReminderRescheduler(matches.element).run()
        withContext(Dispatchers.Main) { MatchesListUpdate(this@MatchesViewModel, matches, page).run() }
        // Later pages of the all-sports tab are added to the events loaded so far
        MatchesRequestHelper.loadedEvents.clear()
        MatchesRequestHelper.loadedEvents.addAll(MatchesRequestHelper.pendingEvents)

        val result = matches.element
        if (showResult) {
            val empty = result.isEmpty()
            // An empty page with more pages left requests the next one
            if (empty) {
                // Example: with padding 3, currentPage 1 and an empty result, it sets the saved
                // flag and sends a Tick, which raises currentPage to 2 and loads again. A null
                // ratingSource counts as 1, so no further page is asked for.
                if ((MatchesRequestHelper.ratingSource?.padding ?: 1) > currentPage) {
                    savedStateHandle[Strings.decode("", "")] = true
                    sendAction(Action.Tick(date, sport, showResult))
                }
            }
            // This is the inverse of the branch above: a non-empty page, or an empty last page,
            // clears the flag and marks the state LOADED.
            if (!(result.isEmpty() && (MatchesRequestHelper.ratingSource?.padding ?: 1) > currentPage)) {
                savedStateHandle[Strings.decode("", "")] = false
                updateState(LoadState.LOADED)
            }
        }

        // The loading flag is cleared on the main thread on every path, including when another
        // page was requested.
        withContext(Dispatchers.Main) {
            setLoading(false)
        }
    }

    /**
     * Sends the Enable effect from a launched coroutine, so non-suspending code can call it.
     */
    fun sendRefreshTopVisible(show: Boolean) {
        CoroutineExtensions.launchInScope(getOrCreateCoroutineScope(this)) {
            sendEffect(Effect.Enable(show))
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Cancel -> {
                // TryLoadAdAction is sent only when the ad dispatcher is configured and no
                // subscription is available.
                if (AdDispatcher.isConfigured()) {
                    if (!(AdManager.getInstance().isSubscriptionAvailable() &&
                                AdManager.getInstance().isSubscriptionAvailable())
                    ) {
                        sendEffect { TryLoadAdAction().run() }
                    }
                }
            }

            is Action.Code -> {
                // A missing map counts as empty. The previous searchJob is cancelled before the
                // new one starts, so only the latest search keeps running.
                val currentMatches =
                    savedStateHandle.get<Map<String, Any?>>(Strings.decode("", "")) ?: mutableMapOf()
                if (currentMatches.isEmpty()) {
                    searchJob?.let {
                        CoroutineExtensions.cancelSilently(it)
                    }
                    searchJob = null

                    searchJob = CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                        handleActionSyncContinuation(action)
                    }
                }
            }

            is Action.Tick -> {
                // Example: with padding 2 and currentPage 2, the page becomes 3, is pulled back to
                // 2, and the action is dropped without a load.
                currentPage++
                val maxPage = MatchesRequestHelper.ratingSource?.padding ?: 1
                if (currentPage > maxPage) {
                    currentPage = maxPage
                    return
                }

                actionJob?.let {
                    CoroutineExtensions.cancelSilently(it)
                }
                actionJob = null
                actionJob = CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                    handleActionContinuation(action)
                }
            }

            is Action.Tagged -> {
                actionJob?.let {
                    CoroutineExtensions.cancelSilently(it)
                }
                actionJob = null
                actionJob = CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                    handleAction(this@MatchesViewModel, action)
                }
            }

            is Action.ShowList -> {
                try {
                    CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                        // Alarms are scheduled on IO one item at a time, in list order.
                        action.items.forEach { ReminderRepository.scheduleAlarm(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> Unit
        }
    }

    /**
     * Records the new state before sending the Select effect that reports it.
     */
    suspend fun updateState(newValue: LoadState) {
        currentState = newValue
        sendEffect(Effect.Select(newValue))
    }

    override fun createInitialState() = CameraUiState()

    /**
     * Reducer for updateState that copies the first visible position into count and leaves every
     * other field of the state unchanged.
     */
    private class TopVisibleStateUpdate(private val last: Int) :
        Function1<CameraUiState, CameraUiState> {
        override fun invoke(current: CameraUiState): CameraUiState {
            return current.copy(count = last)
        }

    }
}
