// Stand-in for Firebase Components' LazySet, which the registry does not serve: a set whose
// providers wait in [waiting] until the set is made [active], and then go in as their values.
// Reached only by the R8-merged lambda app.async.DispatchRunnable kind 1.
package queue

import request.PendingRequest

class PendingQueue {
    @JvmField
    var active: MutableSet<Any?>? = null

    @JvmField
    val waiting: MutableSet<PendingRequest<*>> = LinkedHashSet()
}
