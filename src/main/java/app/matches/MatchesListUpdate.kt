/*
 * Emits a Submit effect with the holder's list as it stands when run is called; the flag is false
 * only when i is 1.
 */
package app.matches

import kotlin.jvm.internal.Ref
import app.geotag.model.Host as Effect
import app.geotag.model.GeoTagData

internal class MatchesListUpdate(
    private val viewModel: MatchesViewModel,
    private val matchesHolder: Ref.ObjectRef<List<GeoTagData>>,
    private val i: Int
) {
    suspend fun run() {
        viewModel.emitEffect(Effect.Submit(matchesHolder.element, !(i == 1)))
    }
}
