/*
 * Reloads the first page of events for a tagged action. It marks the view model as loading on
 * Main, resets its page counter, requests the list, then runs the success handler or sets FAILED,
 * switching back to Main in both cases.
 */
package app.matches

import app.geotag.model.CacheEntry as Action
import app.geotag.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleAction(viewModel: MatchesViewModel, action: Action) {
    withContext(Dispatchers.Main) {
        viewModel.updateState(LoadState.LOADING)
    }
    // Kept in step with the page number 1 passed to the request below.
    viewModel.currentPage = 1
    // Any other CacheEntry subtype throws ClassCastException here, so callers must pass
    // Action.Tagged.
    val taggedAction = action as Action.Tagged
    MatchesRequestHelper.requestEventList(
        taggedAction.time,
        taggedAction.code,
        1,
        taggedAction.active
    ) { success ->
        if (success) {
            withContext(Dispatchers.Main) {
                HandleSuccessResponseAction(viewModel, taggedAction.active, taggedAction.time, taggedAction.code).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                viewModel.updateState(LoadState.FAILED)
            }
        }
    }
}
