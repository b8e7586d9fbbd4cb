// Stand-in for Firebase components' OptionalProvider: the current loader, and who waits while it is the empty one.
package proxy

import loading.Listener
import loading.Loader
import loading.Subscriber

class LoaderProxy {
    @JvmField
    var delegate: Loader = Subscriber()

    @JvmField
    val pending: MutableList<Listener> = ArrayList()
}
