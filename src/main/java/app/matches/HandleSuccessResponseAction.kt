/*
 * Finishes a successful fetch by loading the current page into the view model. It then reads two
 * saved-state flags to decide whether to mark the state LOADED and whether to start loading top
 * matches.
 */
package app.matches

import androidx.lifecycle.viewModelScope
import app.geotag.model.LoadState
import text.Strings

class HandleSuccessResponseAction(
    private val viewModel: MatchesViewModel,
    private val forceRefresh: Boolean,
    private val version: Long,
    private val sequenceId: Int
) {
    suspend fun run() {
        viewModel.loadMatches(forceRefresh, viewModel.currentPage, version, sequenceId)
        // A missing flag reads as false, so the state still becomes LOADED.
        val showLoadingAfter: Boolean = (viewModel.savedState.get<Boolean>(Strings.decode("", "")) as Boolean?) == true
        if (!showLoadingAfter) {
            viewModel.updateState(LoadState.LOADED)
        }
        val processTopMatches: Boolean = (viewModel.savedState.get<Boolean>(Strings.decode("", "")) as Boolean?) == true
        if (processTopMatches) {
            // The flag is cleared before launching, so a later success does not start the
            // top-matches load again.
            viewModel.savedState.set(Strings.decode("", ""), false)
            val scope = viewModel.viewModelScope
            app.util2.CoroutineExtensions.launchInScope(scope, LoadTopMatchesCoroutine(viewModel))
        }
    }
}
