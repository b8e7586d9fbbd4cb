/*
 * Handles a tap on a matches-list title. It narrows the view model's visible range, then, on the
 * IO dispatcher, logs an analytics event carrying eventName and emits a HideFlag(true) effect.
 */
package app.matches

import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.geotag.model.Host as Effect
import text.Strings

class HandleClickMatchesListTitleAction(
    private val viewModel: MatchesViewModel,
    private val loadErrorType: Int,
    private val id: Int,
    private val eventName: String
) {
    suspend fun run() {
        viewModel.setVisibleRange(loadErrorType, id)
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            Analytics.logEvent(AppContextHolder.context(), Strings.decode("", ""), eventName)
            val effect = Effect.HideFlag(true)
            viewModel.emitEffect(effect)
        }
    }
}
