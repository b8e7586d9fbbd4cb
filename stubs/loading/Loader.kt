// Stand-in for Firebase components' Deferred / OptionalProvider, which the registry does not serve:
// a value that may become available later ([Loader.focus] = whenAvailable). Reached only by the
// R8-merged lambda app.async.CallbackDispatcher.
package loading

/** Hands the value to a [Listener] once it is there. */
interface Loader {
    fun focus(listener: Listener)
}

/** Gets the value once it is there. */
interface Listener {
    fun onAvailable(value: Any?)
}

/** The loader of a value that is not there yet: it keeps nobody, the proxy keeps the waiters. */
class Subscriber : Loader {
    override fun focus(listener: Listener) {}
}
