/*
 * Refreshes a ChannelFragment's channel list once a load delivers DeviceInfo items.
 * handleAppInfoData cancels every pending callback and message on the fragment's handler. It then
 * filters the delivered list against the current search text on Dispatchers.Default. If the
 * fragment already holds the same channels, it only switches the list back into view. Otherwise it
 * replaces fragment.appInfos and shows either the list or the empty state. ChannelListUpdater
 * wraps that call as a suspend block.
 */
package app.ui

import android.view.View
import app.binding.FormBinding
import app.connect.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AppInfoDataHandler(private val fragment: ChannelFragment, private val apps: List<DeviceInfo>?, private val clearFirst: Boolean, private val position: Int) {
    suspend fun handleAppInfoData() {
        fragment.pendingLoad = true
        Logger.log(Strings.decode("", "") + (apps?.size ?: Strings.decode("", "")))
        fragment.handler?.removeCallbacksAndMessages(null)
        fragment.pendingRefresh = false
        val obj = (fragment.binding as FormBinding).searchField.text
        val str = obj?.toString() ?: ""
        var appSize = 0
        // `isEmpty() xor true` is the same as isNotEmpty(), so a null or empty list leaves appSize
        // at 0 and skips the filter.
        if (apps != null && (apps.isEmpty() xor true)) {
            // ChannelSearchFilter is run as the withContext block. Only the size of its result is
            // used, in the adapter check below.
            val invoke = withContext(Dispatchers.Default, ChannelSearchFilter(str, apps, null, fragment))
            appSize = invoke.size
        }
        Logger.log(Strings.decode("", "") + appSize)
        // Nothing to rebuild when the same apps are already listed
        if (apps != null && fragment.appInfos.size == apps.size) {
            // The channels are compared as sets of (friendlyName, id) pairs, so order and
            // duplicates are ignored. For example, [A, A, B] and [A, B, B] have the same size 3
            // and produce equal sets, so they count as unchanged.
            val currentKeys = fragment.appInfos.map { Pair(it.friendlyName, it.id) }.toSet()
            val newKeys = apps.map { Pair(it.friendlyName, it.id) }.toSet()
            if (currentKeys == newKeys) {
                val channelAdapter = fragment.adapter
                // The early return also needs the adapter's item count to match the filtered
                // count. For example, 5 channels of which 3 match the search text need an adapter
                // with exactly 3 items.
                if (channelAdapter?.items?.size == appSize) {
                    Logger.log(Strings.decode("", ""))
                    val binding = fragment.binding as FormBinding
                    binding.cardItem.root.visibility = View.GONE
                    binding.itemsList.visibility = View.VISIBLE
                    return
                }
            }
        }
        if (clearFirst) {
            fragment.showLoadingAnimation()
        }
        // After clearing, a null or empty apps list leaves appInfos empty and falls through to the
        // empty state.
        fragment.appInfos.clear()
        if (apps != null && (apps.isEmpty() xor true)) {
            fragment.appInfos.addAll(apps)
            Logger.log(Strings.decode("", ""))
            val activity = fragment.activity
            // The UI change is posted with runOnUiThread. If the fragment has no activity, nothing
            // is shown.
            activity?.runOnUiThread { fragment.showAppList() }
            return
        }
        Logger.log(Strings.decode("", ""))
        val activity = fragment.activity
        activity?.runOnUiThread { fragment.showEmptyState(position) }
    }
}

// The block ChannelListCallback launches with the loaded channels.
class ChannelListUpdater(
    private val fragment: ChannelFragment,
    private val channels: List<DeviceInfo>?,
    private val force: Boolean,
    private val sortMode: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The sortMode value is passed through as the position argument that showEmptyState receives.
     * The coroutine scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        AppInfoDataHandler(fragment, channels, force, sortMode).handleAppInfoData()
}
