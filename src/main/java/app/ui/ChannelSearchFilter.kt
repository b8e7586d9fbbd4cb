package app.ui

import app.connect.DeviceInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    f = "ChannelFragment.kt", l = [], m = "invokeSuspend",
    c = "smart.tv.remote.control.roku.fragments.ChannelFragment\$filterChannelBySearch\$2"
)
class ChannelSearchFilter(
    val query: String, val channels: List<DeviceInfo>?,
    completion: Continuation<Any?>?, val fragment: ChannelFragment
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {


    override fun invokeSuspend(result: Any?): Any? {
        val baseList: List<DeviceInfo> = channels?.takeIf {
            it.isNotEmpty()
        } ?: return emptyList<DeviceInfo>()

        var filteredList: List<DeviceInfo>
        try {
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

                val key: String = element.id + "_" + element.friendlyName

                if (!hashKeys.contains(key)) {
                    hashKeys.add(key)
                    unique.add(element)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            filteredList = baseList // fallback to original list
        }

        // Apply search filter
        if (query.isEmpty()) return filteredList
        return filteredList.filter { device ->
            device.friendlyName.contains(query, ignoreCase = true)
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChannelSearchFilter(query, channels, completion as Continuation<Any?>, fragment) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ChannelSearchFilter).invokeSuspend(Unit)
    }
}
