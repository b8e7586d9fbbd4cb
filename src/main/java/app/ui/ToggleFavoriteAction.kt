/*
 * Flips a channel's favorite state in a coroutine on the fragment's lifecycle scope, then rebuilds
 * the grid so the new order shows.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import app.connect.DeviceInfo
import app.util2.launchInScope

class ToggleFavoriteAction(
    val fragment: ChannelFragment,
    val channel: DeviceInfo
) : () -> Unit {
    override fun invoke() {
        val info = channel
        val owner = fragment

        owner.lifecycleScope.launchInScope {
            owner.toggleFavorite(info)
            owner.refreshChannels()
        }
    }

}
