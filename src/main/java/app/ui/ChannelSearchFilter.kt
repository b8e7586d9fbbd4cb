/*
 * Suspend block that cleans a channel list and then filters it by a search query. A null or empty
 * input gives an empty list. Entries without an id or friendly name are dropped. Repeats of the
 * same id and name pair are also dropped, keeping the first one in its original order. A non-empty
 * query then keeps names that contain it, ignoring case.
 */
package app.ui

import app.connect.DeviceInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The block of ChannelFragment.filterChannelBySearch: the channels without duplicates, filtered by the query.
class ChannelSearchFilter(
    val query: String, val channels: List<DeviceInfo>?,
    completion: Continuation<Any?>?, val fragment: ChannelFragment
) : suspend (CoroutineScope) -> List<DeviceInfo> {


    override suspend fun invoke(scope: CoroutineScope): List<DeviceInfo> {
        val baseList: List<DeviceInfo> = channels?.takeIf {
            it.isNotEmpty()
        } ?: return emptyList<DeviceInfo>()

        var filteredList: List<DeviceInfo>
        try {
            // The list is copied into a snapshot, so changes to the caller's list during the loop
            // do not affect the iteration.
            val copy = CopyOnWriteArrayList(baseList)
            val unique: MutableList<DeviceInfo> = ArrayList<DeviceInfo>()
            filteredList = unique
            val hashKeys: MutableSet<String> = LinkedHashSet<String>()
            for (element in copy) {
                if (
                    element.id.isNullOrEmpty() || element.friendlyName.isNullOrEmpty()
                ) {
                    continue
                }

                // Example: ("7","TV") and ("7","TV") reduce to one entry, while ("7","TV") and
                // ("7","Box") are both kept.
                val key: String = element.id + "_" + element.friendlyName

                if (!hashKeys.contains(key)) {
                    hashKeys.add(key)
                    unique.add(element)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If an exception occurs, the input list is used as it is, without dropping blanks or
            // duplicates.
            filteredList = baseList // fallback to original list
        }

        // Apply search filter
        if (query.isEmpty()) return filteredList
        return filteredList.filter { device ->
            device.friendlyName.contains(query, ignoreCase = true)
        }
    }
}
