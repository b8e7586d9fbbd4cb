/*
 * Gives the Done UI effect as the result of a suspend call.
 */
package app.remote.viewmodel

import contract.RemoteControlUiEffect as UiState

class LaunchAppInfoInnerContinuation {

    suspend fun run() = UiState.Done


}
