package app.mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiAction
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiEffect
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiState

/**
 * Sends [action] to the action channel from a new coroutine in the view model's scope.
 */
internal fun <A : IUiAction, S : IUiState, E : IUiEffect> BaseViewModel<A, S, E>.sendUiAction(
    action: A
) {
    // Send can suspend, so each action gets its own coroutine and the caller never waits.
    viewModelScope.launch {
        actionChannel.send(action)
    }
}
