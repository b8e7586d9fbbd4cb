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
import app.geotag.model.MatchItem
import app.geotag.model.HistoryRecord as Moment
import app.mvi.BaseViewModel
import app.util2.CoroutineExtensions
import text.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import scope.getOrCreateCoroutineScope
import timestamp.geotag.camera.gpsmapcamera.R

class MatchesViewModel(val savedStateHandle: SavedStateHandle) :
    BaseViewModel<CameraUiState, Action, Effect>() {

    var pendingCount = 0
    var loading = false
    var currentState = LoadState.IDLE
    var searchJob: Job? = null
    var currentPage = 1
    var actionJob: Job? = null
    val pendingEvents = ReminderRepository()

    private suspend fun notifyNextPage(showResult: Boolean, date: Long, sport: Int) {
        try {
            withContext(Dispatchers.Main) {
                sendAction(Action.Step(date, sport, showResult))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reloadMatches() {
        CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
            loadMatches(true, currentPage, getRefreshState().millis, getRefreshState().step)
        }
    }

    fun setLoading(value: Boolean) {
        savedStateHandle[Strings.decode("", "")] = value
    }

    fun setVisibleRange(first: Int, last: Int) {
        setState(TopVisibleStateUpdate(first))
        val oldValue = getRefreshState()
        val newValue = oldValue.copy(first = first, prev = last)
        savedStateHandle[Strings.decode("", "")] = newValue
    }

    fun updateMatchState(millis: Long, step: Int, refreshTop: Boolean) {
        setState { it.copy(step = step) }
        val oldValue = getRefreshState()
        val newValue = oldValue.copy(step = step, millis = millis)
        savedStateHandle[Strings.decode("", "")] = newValue

        if (refreshTop) {
            CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                updateRefreshTopVisible(getRefreshState().first, MatchesStore.forename.size, false)
            }
        }
    }

    fun checkExactAlarmPermission(
        context: Activity,
        finishActivity: Boolean,
        openSettings: Boolean,
        onInProgress: () -> Unit
    ) {
        val isExactAlarmAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Strings.decode("", "")) as AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else {
            // Exact alarms need no permission before Android 12
            true
        }

        if (!isExactAlarmAllowed) {
            if (openSettings) {
                Strings.decode("", "")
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

    private suspend fun showProgressDialog(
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

    fun getRefreshState(): Moment {
        return savedStateHandle[Strings.decode("", "")] ?: Moment()
    }

    fun scheduleReminder(activity: Activity, message: String, item: MatchItem, showWarning: Boolean) {
        CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
            pendingEvents.add(item)
            if (showWarning) {
                withContext(Dispatchers.Main) {
                    showProgressDialog(activity, item.time, message)
                }
            }
        }
    }

    private suspend fun updateRefreshTopVisible(scrolled: Int, visible: Int, isTop: Boolean) {
        val isActivelyScrolled = withContext(Dispatchers.IO) {
            MatchesObservers.isActualScrollUp()
        }

        if (isActivelyScrolled) {
            sendRefreshTopVisible(true)
        } else {
            sendRefreshTopVisible(scrolled > visible * 1.5 && !isTop)
        }
    }

    private suspend fun loadMatches(showResult: Boolean, page: Int, date: Long, sport: Int) {
        var matches: List<*> = emptyList<Any>()
        if (showResult) {
            val loaded = withContext(Dispatchers.IO) { pendingEvents.getMatches(page) }
            matches = withContext(Dispatchers.IO) { MatchesMapper.group(loaded) }
            withContext(Dispatchers.Main) { setState { it.copy(matches = matches) } }
            // The first page replaces the cached list
            if (page == 1) {
                MatchesStore.forename.clear()
            }
            val target = MatchesStore.forename
            target.addAll(withContext(Dispatchers.IO) { pendingEvents.getMatches(page) })
        } else {
            val loaded = withContext(Dispatchers.IO) { pendingEvents.getResults(page) }
            matches = withContext(Dispatchers.IO) { MatchesMapper.group(loaded) }
            withContext(Dispatchers.Main) { setState { it.copy(results = matches, page = page) } }
        }

        val result = matches
        if (showResult) {
            val empty = result.isEmpty()
            // An empty page with more pages left requests the next one
            if (empty) {
                if ((MatchesStore.ratingSource?.padding ?: 1) > currentPage) {
                    savedStateHandle[Strings.decode("", "")] = true
                    sendAction(Action.Step(date, sport, showResult))
                }
            }
            if (!(result.isEmpty() && (MatchesStore.ratingSource?.padding ?: 1) > currentPage)) {
                savedStateHandle[Strings.decode("", "")] = false
                updateState(LoadState.LOADED)
            }
        }

        withContext(Dispatchers.Main) {
            setLoading(false)
        }
    }

    fun sendRefreshTopVisible(show: Boolean) {
        CoroutineExtensions.launchInScope(getOrCreateCoroutineScope(this)) {
            sendEffect(Effect.Enable(show))
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Cancel -> {
                if (AdDispatcher.isConfigured()) {
                    if (!(AdManager.getInstance().isSubscriptionAvailable() &&
                                AdManager.getInstance().isSubscriptionAvailable())
                    ) {
                        setEffect { TryLoadAdAction() }
                    }
                }
            }

            is Action.Code -> {
                val currentMatches =
                    savedStateHandle.get<Map<String, Any?>>(Strings.decode("", "")) ?: mutableMapOf()
                if (currentMatches.isEmpty()) {
                    searchJob?.let {
                        CoroutineExtensions.cancelSilently(it)
                    }
                    searchJob = null

                    searchJob = CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                        notifyNextPage(action.showResult, action.date, action.sport)
                    }
                }
            }

            is Action.Step -> {
                currentPage++
                val maxPage = MatchesStore.ratingSource?.padding ?: 1
                if (currentPage > maxPage) {
                    currentPage = maxPage
                    return
                }

                actionJob?.let {
                    CoroutineExtensions.cancelSilently(it)
                }
                actionJob = null
                actionJob = CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                    loadMatches(action.showResult, currentPage, action.date, action.sport)
                }
            }

            is Action.Tagged -> {
                actionJob?.let {
                    CoroutineExtensions.cancelSilently(it)
                }
                actionJob = null
                actionJob = CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                    loadMatches(action.showResult, currentPage, action.date, action.sport)
                }
            }

            is Action.ShowList -> {
                try {
                    CoroutineExtensions.launchOnIo(getOrCreateCoroutineScope(this)) {
                        reloadMatches()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> Unit
        }
    }

    suspend fun updateState(newValue: LoadState) {
        currentState = newValue
        sendEffect(Effect.Select(newValue))
    }

    override fun createInitialState() = CameraUiState()

    private class TopVisibleStateUpdate(private val last: Int) :
        Function1<CameraUiState, CameraUiState> {
        override fun invoke(current: CameraUiState): CameraUiState {
            return current.copy(link = last)
        }

    }
}
