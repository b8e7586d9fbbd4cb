/*
 * Extends MatchesViewModel: selecting a date index emits Effect.HideFlag(false) from
 * viewModelScope.
 */
package app.matches

import androidx.lifecycle.viewModelScope
import app.geotag.model.Host as Effect
import kotlinx.coroutines.launch

internal fun MatchesViewModel.updateSelectDateIndex(index: Int) {
    viewModelScope.launch {
        emitEffect(Effect.HideFlag(false))
    }
}
