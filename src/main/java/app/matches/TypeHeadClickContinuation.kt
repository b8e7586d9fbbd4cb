/*
 * Handles a tap on a matches type header. It stores the visible range, sends a delay effect using
 * the group's saved offset, and turns loading on. It sends Finish only when the state index is 0,
 * resets the match state to now, saves and re-reads a counter, and sends it as an Index effect. It
 * then logs the tag to analytics and sends HideFlag(false) from the IO dispatcher.
 */
package app.matches

import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.geotag.model.Host as Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.Strings

internal suspend fun handleClickMatchesTypeHead(
    viewModel: MatchesViewModel,
    itemId: Int,
    groupId: Int,
    tag: String
) {
    viewModel.setVisibleRange(itemId, groupId)
    // Falls back to an empty map when nothing is saved; a group with no entry gets an offset of 0.
    val offsets = viewModel.savedState.get<Map<Int, Long>>(Strings.decode("", "")) ?: mutableMapOf()
    val offset = offsets[groupId] ?: 0L
    viewModel.sendEffect(Effect.Delay(offset))
    viewModel.setLoading(true)
    if (viewModel.state.value.index == 0) {
        viewModel.sendEffect(Effect.Finish)
    }
    viewModel.updateMatchState(System.currentTimeMillis(), 0, false)
    // The post-increment saves the old value, so a pendingCount of 3 stores 3 and leaves the field
    // at 4.
    viewModel.savedState.set(Strings.decode("", ""), viewModel.pendingCount++)
    // Reads 0 when nothing is stored under this key.
    val flagIndex = viewModel.savedState.get<Int>(Strings.decode("", "")) ?: 0
    viewModel.sendEffect(Effect.Index(flagIndex))
    withContext(Dispatchers.IO) {
        Analytics.logEvent(AppContextHolder.getContext(), Strings.decode("", ""), tag)
        viewModel.sendEffect(Effect.HideFlag(false))
    }
}
