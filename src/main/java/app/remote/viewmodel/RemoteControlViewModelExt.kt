package app.remote.viewmodel

import contract.RemoteControlUiEffect
import kotlinx.coroutines.Job

fun RemoteControlViewModel.logDebug(message: String) = RemoteControlViewModel.logDebug(message)

/** Sends the effect that [emit] gives (none when it gives null) to the remote screen. */
fun RemoteControlViewModel.collectAppInfos(emit: suspend () -> RemoteControlUiEffect?): Job = sendEffect(emit)
