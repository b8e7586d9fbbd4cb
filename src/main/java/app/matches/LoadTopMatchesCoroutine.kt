package app.matches

import app.geotag.model.Effect

private suspend fun MatchesViewModel.loadTopMatches() {
    emitEffect(Effect.Reset)
}
