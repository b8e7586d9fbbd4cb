/*
 * Reacts to remote control UI effects: when available apps have loaded, it runs ShortcutKeysInit
 * for the owning RemoteFragment through launchOnIo in its activity scope, and it ignores other
 * effects.
 */
package app.ui

import app.coroutines.ActivityCoroutine
import contract.RemoteControlUiEffect as UiState
import app.util2.CoroutineExtensions

class UiStateObserver(private val owner: RemoteFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        if (state is UiState.AvailableAppsLoaded) {
            CoroutineExtensions.launchOnIo(
                ActivityCoroutine.scopeOf(owner),
                ShortcutKeysInit(owner)
            )
        }
    }
}
