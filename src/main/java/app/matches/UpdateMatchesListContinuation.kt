package app.matches

import app.geotag.model.Host as Effect

/**
 * Emits [Effect.Back] while updating the matches list data.
 */
internal suspend fun MatchesViewModel.updateMatchesListData() {
    emitEffect(Effect.Back)
}
