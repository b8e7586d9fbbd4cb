package app.matches

import app.geotag.model.LoadState
import app.util.Strings

class HandleSuccessResponseAction(
    private val viewModel: MatchesViewModel,
    private val forceRefresh: Boolean,
    private val version: Long,
    private val sequenceId: Int
) {
    suspend fun run() {
        MatchesViewModel.loadMatches(viewModel, forceRefresh, viewModel.currentPage, version, sequenceId)
        val showLoadingAfter: Boolean = (viewModel.savedState.f(Strings.decode("", "")) as Boolean?) == true
        if (!showLoadingAfter) {
            viewModel.updateState(LoadState.SUCCESS)
        }
        val processTopMatches: Boolean = (viewModel.savedState.f(Strings.decode("", "")) as Boolean?) == true
        if (processTopMatches) {
            viewModel.savedState.iE_(false, Strings.decode("", ""))
            val scope = Hcj.RYD_2.O2L(viewModel)
            app.util2.OJ_2.Ui(scope, LoadTopMatchesCoroutine(viewModel))
        }
    }
}
