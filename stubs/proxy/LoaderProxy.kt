// Stand-in for Firebase components' OptionalProvider, which the registry does not serve: the
// current loader, and who waits while it is the empty one. Reached only by the R8-merged lambda
// app.async.CallbackDispatcher.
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
