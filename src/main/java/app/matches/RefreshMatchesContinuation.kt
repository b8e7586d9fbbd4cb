/*
 * Sends the Reset effect through the view model's emitEffect.
 */
package app.matches

import app.geotag.model.Host as Effect

/**
 * Emits [Effect.Reset].
 */
internal suspend fun MatchesViewModel.refreshMatches() {
    emitEffect(Effect.Reset)
}
