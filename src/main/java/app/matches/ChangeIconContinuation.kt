/*
 * Loads a flag on the IO dispatcher through UseCustomIconLoader and sends it as a ShowFlag effect.
 * ChangeIconContinuation is a suspend block that runs this step on its view model.
 */
package app.matches

import app.geotag.model.Host as Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun MatchesViewModel.changeToUseCustomIcon() {
    // The loader is the withContext block, so the effect below is sent only after the IO work
    // returns.
    val needAutoRefresh = withContext(Dispatchers.IO, UseCustomIconLoader(null))
    sendEffect(Effect.ShowFlag(needAutoRefresh))
}

// The block ListFragment launches after a date is picked.
internal class ChangeIconContinuation(
    private val viewModel: MatchesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the constructor does not keep the completion.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.changeToUseCustomIcon()
}
