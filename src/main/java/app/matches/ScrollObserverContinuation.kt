package app.matches

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geotag.model.CacheEntry as Action
import app.geotag.model.LoadState
import app.util2.ViewUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for [rv], stores its vertical scroll offset in [scrollOffset] and checks top visibility,
 * then sends [Action.Tick] when the last item is reached while the state is idle.
 */
internal suspend fun MatchesViewModel.observeRvScroll(
    rv: RecyclerView,
    scrollOffset: Ref.IntRef,
    isRefresh: Boolean,
    activity: Activity,
    interval: Long,
    tickValue: Int,
) {
    try {
        ViewUtils.awaitPost(rv)
        val height = rv.height
        scrollOffset.element = rv.computeVerticalScrollOffset()
        updateRefreshTopVisible(scrollOffset.element, height, isRefresh)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        val layoutManager = rv.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        linearLayoutManager?.let { manager ->
            val state = currentState
            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1 && state == LoadState.IDLE) {
                sendAction(Action.Tick(interval, tickValue, isRefresh))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// The block RecyclerScrollListener launches on each scroll of the matches list.
internal class ScrollObserverContinuation(
    private val rv: RecyclerView,
    private val scrollOffset: Ref.IntRef,
    private val viewModel: MatchesViewModel,
    private val isRefresh: Boolean,
    private val activity: Activity,
    private val interval: Long,
    private val tickValue: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeRvScroll(rv, scrollOffset, isRefresh, activity, interval, tickValue)
}
