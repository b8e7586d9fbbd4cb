package app.remote.viewmodel

import contract.RemoteControlUiEffect
import kotlinx.coroutines.Job

/** [RemoteControlViewModel.Companion.logDebug], called on the view model. */
fun RemoteControlViewModel.logDebug(message: String) = RemoteControlViewModel.logDebug(message)

/** Sends the effect that [emit] gives (none when it gives null) to the remote screen. */
fun RemoteControlViewModel.collectAppInfos(emit: suspend () -> RemoteControlUiEffect?): Job = sendEffect(emit)
