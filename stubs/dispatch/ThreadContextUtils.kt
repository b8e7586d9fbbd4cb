// Stand-in for kotlinx.coroutines' internal ThreadContext.kt (updateThreadContext/restoreThreadContext), on the
// public ThreadContextElement API.
package dispatch

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ThreadContextUtils {

    @JvmField
    val NO_THREAD_ELEMENTS: Any = Any()

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        val saved = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val threadElement = element as ThreadContextElement<Any?>
                saved.add(threadElement to threadElement.updateThreadContext(context))
            }
        }
        return if (saved.isEmpty()) NO_THREAD_ELEMENTS else saved
    }

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === NO_THREAD_ELEMENTS || oldState !is List<*>) return
        for (entry in oldState.asReversed()) {
            @Suppress("UNCHECKED_CAST")
            val pair = entry as Pair<ThreadContextElement<Any?>, Any?>
            pair.first.restoreThreadContext(context, pair.second)
        }
    }
}
