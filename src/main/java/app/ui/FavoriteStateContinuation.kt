/*
 * Toggles a device's favorite state and refreshes the channel list. For a disconnected device, it
 * also replaces any running refresh job with a new refresh task on the fragment's lifecycle scope.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import app.connect.DeviceInfo
import app.util2.CoroutineExtensions as Coroutines

class FavoriteStateContinuation(private val owner: ChannelFragment, private val device: DeviceInfo) {
    suspend operator fun invoke() {
        owner.toggleFavorite(device)
        owner.refreshChannels()
        if (!device.connected) {
            val prevJob = owner.refreshJob
            // Cancelling the active job before launching keeps this path from leaving two refresh
            // tasks running.
            if (prevJob?.isActive == true) {
                owner.refreshJob?.cancel()
            }
            owner.refreshJob = Coroutines.launch(owner.lifecycleScope, ChannelRefreshTask(owner, null))
        }
    }
}
