package app.ui

import app.binding.FormBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Once the channel list is refreshed after a new favourite, it goes back to its top, where the favourites are. */
class ChannelRefreshTask(
    private val owner: ChannelFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.updateJob?.join()
        (owner.binding as FormBinding?)?.itemsList?.scrollToPosition(0)
    }
}
