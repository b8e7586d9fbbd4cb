package app.matches

import app.geotag.model.CacheEntry as Action
import app.geotag.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Requests the event page for the tick; a failed request rolls the page counter back.
internal suspend fun MatchesViewModel.handleActionContinuation(action: Action.Tick) {
    currentState = LoadState.LOADING
        MatchesRequestHelper.requestEventList(action.time, action.code, currentPage, action.active
        ) { data ->
            currentState = LoadState.LOADED
            if (data) {
                withContext(Dispatchers.Main) {
                    loadMatches(action.active, currentPage, action.time, action.code)
                }
            } else {
                currentPage--
            }
        }
}
