package app.matches

import app.geotag.model.Host as Effect
import kotlinx.coroutines.CoroutineScope

private suspend fun MatchesViewModel.loadTopMatches() {
    emitEffect(Effect.Reset)
}

// The block HandleSuccessResponseAction launches when the top matches are to be shown.
internal class LoadTopMatchesCoroutine(
    private val viewModel: MatchesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadTopMatches()
}
