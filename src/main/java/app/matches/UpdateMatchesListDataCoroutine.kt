/*
 * Emits a Submit effect carrying the list held in resultsHolder, with false as its second
 * argument.
 */
package app.matches

import app.geotag.model.Host as Effect
import app.geotag.model.GeoTagData
import kotlin.jvm.internal.Ref

private suspend fun MatchesViewModel.updateMatchesListData(resultsHolder: Ref.ObjectRef<List<GeoTagData>>) {
    emitEffect(Effect.Submit(resultsHolder.element, false))
}
