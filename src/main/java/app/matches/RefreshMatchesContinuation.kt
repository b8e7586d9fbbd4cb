package app.matches

import app.geotag.model.Effect

/**
 * Emits [Effect.Reset].
 */
internal suspend fun MatchesViewModel.refreshMatches() {
    emitEffect(Effect.Reset)
}
