package app.remote.viewmodel

import state.UiState

class LaunchAppInfoInnerContinuation {

    suspend fun run() = UiState.Done


}
