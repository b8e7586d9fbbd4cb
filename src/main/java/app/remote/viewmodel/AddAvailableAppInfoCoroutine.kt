/*
 * Fills the view model's list of available app infos from its full list, at most once while that
 * list is non-empty. Three matchers each add their first hit from allAppInfos, and the result is
 * sorted by port and its size logged. When asked, it then sends AvailableAppsLoaded on the main
 * dispatcher.
 */
package app.remote.viewmodel

import contract.RemoteControlUiEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.Strings
import kotlin.coroutines.Continuation

internal suspend fun RemoteControlViewModel.addAvailableAppInfo(shouldSendEffect: Boolean) {
    // A non-empty list is kept as is, so repeated calls add nothing.
    if (availableAppInfos.isNotEmpty()) {
        return
    }
    // Each finder runs twice and rescans allAppInfos each time; one entry matching several rules
    // is added several times.
    if (RemoteControlViewModel.findAppInfoByQuery(this) != null)
        RemoteControlViewModel.findAppInfoByQuery(this)?.let { availableAppInfos.add(it) }
    if (RemoteControlViewModel.findAppInfoByDetails(this) != null)
        RemoteControlViewModel.findAppInfoByDetails(this)?.let { availableAppInfos.add(it) }
    if (RemoteControlViewModel.findAppInfoByName(this) != null)
        RemoteControlViewModel.findAppInfoByName(this)?.let { availableAppInfos.add(it) }

    if (availableAppInfos.size > 1)
        availableAppInfos.sortWith(AppInfoComparator())

    RemoteControlViewModel.logDebug(Strings.decode("", "") + availableAppInfos.size
    )

    // False fills the list without notifying the UI.
    if (!shouldSendEffect)
        return

    withContext(Dispatchers.Main) {
        sendEffect {
            RemoteControlUiEffect.AvailableAppsLoaded
        }
    }
}

/**
 * The completion argument is ignored; run just forwards the flag.
 */
internal class AddAvailableAppInfoCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: RemoteControlViewModel,
    private val shouldSendEffect: Boolean
) {
    suspend fun run() = viewModel.addAvailableAppInfo(shouldSendEffect)
}
