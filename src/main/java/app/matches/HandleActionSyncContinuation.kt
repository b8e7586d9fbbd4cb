package app.matches

import app.geotag.model.CacheEntry as Action
import app.geotag.model.Host as Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.Strings as StringCipher

// Stores the received map and sends the value stored for the action's key (0 when absent).
internal suspend fun MatchesViewModel.handleActionSyncContinuation(action: Action.Code) {
    MatchesRequestHelper.requestMatchTypes { data, response ->
        if (data) {
            savedState[StringCipher.decrypt("", "")] = response
            withContext(Dispatchers.Main) {
                sendEffect(Effect.Delay(response[action.value] ?: 0L))
            }
        }
    }
}
