package app.matches

import app.geotag.model.Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchesViewModel.changeToUseCustomIcon() {
    val needAutoRefresh = withContext(Dispatchers.IO, UseCustomIconLoader(null))
    sendEffect(Effect.ShowFlag(needAutoRefresh))
}
