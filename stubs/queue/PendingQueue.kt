// Stand-in for Firebase Components' LazySet: providers wait in [waiting] until the set is made [active], then go in as values.
package queue

import request.PendingRequest

class PendingQueue {
    @JvmField
    var active: MutableSet<Any?>? = null

    @JvmField
    val waiting: MutableSet<PendingRequest<*>> = LinkedHashSet()
}
