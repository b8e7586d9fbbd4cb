/*
 * Receives a channel list and starts a coroutine that applies it to the ChannelFragment. Any
 * update still running is cancelled first, so only the newest list gets applied.
 */
package app.ui

import app.connect.DeviceInfo
import app.util2.CoroutineExtensions
import app.device2.ResultCallback
import app.util2.CoroutineExtensions as JobLauncher

class ChannelListCallback(private val fragment: ChannelFragment, private val sortMode: Int, private val force: Boolean) : ResultCallback<List<DeviceInfo>> {
    override fun onResult(channels: List<DeviceInfo>?) {
        if (fragment.favoritesJob?.isActive == true) {
            fragment.favoritesJob?.cancel(null)
        }
        // The job is stored back on the fragment, so the next result can find it and cancel it; a
        // null channel list is passed on unchanged.
        fragment.favoritesJob = JobLauncher.launchIn(
            CoroutineExtensions.requireActivityOrJob(fragment),
            ChannelListUpdater(fragment, channels, force, sortMode, null)
        )
    }
}
